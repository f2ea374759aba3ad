/*
 * Forwards a button click to the owning FlowNotifyDialog's abstract onConfirm; the dialog and
 * button index are dropped, and closing is left to the platform's default button behaviour.
 */
package com.garnozo.phone.dialog;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final FlowNotifyDialog owner;
	ConfirmClickListener(FlowNotifyDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onConfirm();
	}
}
