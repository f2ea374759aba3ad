/*
 * Opens CaptureCodeActivity for a result; whatever it returns is delivered back to
 * DeviceManagerActivity under request code 1.
 */
package com.garnozo.phone;

import android.content.Intent;
import android.view.View;

class DeviceManagerScanClickListener implements View.OnClickListener {

	final DeviceManagerActivity activity;

	DeviceManagerScanClickListener(DeviceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CaptureCodeActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
