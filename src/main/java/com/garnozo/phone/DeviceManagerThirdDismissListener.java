/*
 * Another dismiss hook for DeviceManagerActivity that marks requestTimer with setTimedOut(true)
 * once its dialog goes away.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class DeviceManagerThirdDismissListener implements DialogInterface.OnDismissListener {
	final DeviceManagerActivity activity;

	DeviceManagerThirdDismissListener(DeviceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.requestTimer.setTimedOut(true);
	}
}
