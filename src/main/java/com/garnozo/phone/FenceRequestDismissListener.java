/*
 * Sets the fence timeout counter's timed-out flag whenever a request dialog is dismissed, the same
 * as FenceProgressDismissListener does.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class FenceRequestDismissListener implements DialogInterface.OnDismissListener {

	final ElecticalFenceActivity activity;

	FenceRequestDismissListener(ElecticalFenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.m_timeout.setTimedOut(true);
	}

}
