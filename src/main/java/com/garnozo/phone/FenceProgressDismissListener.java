/*
 * Whenever the fence progress dialog is dismissed, by any route, the timeout counter's timed-out
 * flag is set to true.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class FenceProgressDismissListener implements DialogInterface.OnDismissListener {

	final ElecticalFenceActivity activity;

	FenceProgressDismissListener(ElecticalFenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.m_timeout.setTimedOut(true);
	}

}
