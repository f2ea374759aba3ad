package com.garnozo.phone.update;

import android.content.DialogInterface;

/**
 * Cancelling the check dialog clears the guard at once; the background check still finishes and
 * reports its result.
 */
class ResetOnCancelListener implements DialogInterface.OnCancelListener {
	final AppUpdater updater;

	ResetOnCancelListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		updater.checking = false;
	}
}
