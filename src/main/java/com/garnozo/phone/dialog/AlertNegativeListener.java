/*
 * Forwards a click on the alert's negative button to the owning ConfirmDialog's onNegativeClick,
 * passing the dialog and button index on unchanged.
 */
package com.garnozo.phone.dialog;

import android.content.DialogInterface;

class AlertNegativeListener implements DialogInterface.OnClickListener {
	final ConfirmDialog owner;
	AlertNegativeListener(ConfirmDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onNegativeClick(dialog, which);
	}
}
