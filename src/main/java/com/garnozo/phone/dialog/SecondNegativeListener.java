/*
 * Forwards a negative-button click from the labelled two-button ConfirmDialog to its owner's
 * onNegativeClick, with arguments unchanged.
 */
package com.garnozo.phone.dialog;

import android.content.DialogInterface;

class SecondNegativeListener implements DialogInterface.OnClickListener {
	final ConfirmDialog owner;
	SecondNegativeListener(ConfirmDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onNegativeClick(dialog, which);
	}
}
