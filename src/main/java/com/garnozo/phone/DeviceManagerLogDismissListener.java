/*
 * Works like the other DeviceManagerActivity dismiss listeners. It also writes an error-level log
 * line before marking requestTimer with setTimedOut(true), so each dismissal shows up in the log.
 */
package com.garnozo.phone;

import android.content.DialogInterface;
import android.util.Log;

class DeviceManagerLogDismissListener implements DialogInterface.OnDismissListener {
	final DeviceManagerActivity activity;

	DeviceManagerLogDismissListener(DeviceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		Log.e("1", "dialog dismiss");
		activity.requestTimer.setTimedOut(true);
	}
}
