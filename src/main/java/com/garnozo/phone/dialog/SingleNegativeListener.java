/*
 * Forwards the only button's click from the single-button ConfirmDialog to its owner's
 * onNegativeClick, with arguments unchanged.
 */
package com.garnozo.phone.dialog;

import android.content.DialogInterface;

class SingleNegativeListener implements DialogInterface.OnClickListener {
	final ConfirmDialog owner;
	SingleNegativeListener(ConfirmDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onNegativeClick(dialog, which);
	}
}
