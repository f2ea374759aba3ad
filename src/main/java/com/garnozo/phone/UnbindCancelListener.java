/*
 * Cancel button of the unbind confirmation dialog; it only closes the dialog, and the stored
 * parent is not used here.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class UnbindCancelListener implements DialogInterface.OnClickListener {
	final DeviceUnbindLongClickListener parent;

	UnbindCancelListener(DeviceUnbindLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
