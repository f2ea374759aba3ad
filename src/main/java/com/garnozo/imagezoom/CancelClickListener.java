/*
 * Dismisses the dialog and hides the activity's menu, whichever button index is passed.
 */
package com.garnozo.imagezoom;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final ImageShowInCarActivity activity;
	CancelClickListener(ImageShowInCarActivity shower) {
		this.activity = shower;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setMenuVisible(false);
	}
}
