package com.garnozo.phone;

import android.content.DialogInterface;

/**
 * Closing the logout progress dialog in any way stops the connection timer.
 */
class LogoutDismissListener implements DialogInterface.OnDismissListener {
	final AboutDetailActivity activity;

	LogoutDismissListener(AboutDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.connectionListener.setTimedOut(true);
	}
}
