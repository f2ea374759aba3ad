/*
 * Adapts the Android click interface to BaseDialog by handing each click, with its dialog and
 * button index, to the owner's onNegativeClick.
 */
package com.garnozo.dialog;

import android.content.DialogInterface;

class ButtonClickListener implements android.content.DialogInterface.OnClickListener {

	final BaseDialog owner;

	ButtonClickListener(BaseDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onNegativeClick(dialog, which);
	}

}
