/*
 * Forwards a click on the alert's positive button to the owning ConfirmDialog's onPositiveClick,
 * passing the dialog and button index on unchanged.
 */
package com.garnozo.phone.dialog;

import android.content.DialogInterface;

class AlertPositiveListener implements DialogInterface.OnClickListener {
	final ConfirmDialog owner;
	AlertPositiveListener(ConfirmDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onPositiveClick(dialog, which);
	}
}
