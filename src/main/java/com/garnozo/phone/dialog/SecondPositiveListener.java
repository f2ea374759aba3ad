/*
 * Forwards a positive-button click from the labelled two-button ConfirmDialog to its owner's
 * onPositiveClick, with arguments unchanged.
 */
package com.garnozo.phone.dialog;

import android.content.DialogInterface;

class SecondPositiveListener implements DialogInterface.OnClickListener {
	final ConfirmDialog owner;
	SecondPositiveListener(ConfirmDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onPositiveClick(dialog, which);
	}
}
