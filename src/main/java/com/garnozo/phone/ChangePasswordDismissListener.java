/*
 * When a dialog it is attached to is dismissed, this marks ChangePasswordActivity's
 * verificationTimer with setTimedOut(true), tying that timer to the dialog closing.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class ChangePasswordDismissListener implements DialogInterface.OnDismissListener {
	final ChangePasswordActivity activity;

	ChangePasswordDismissListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.verificationTimer.setTimedOut(true);
	}
}
