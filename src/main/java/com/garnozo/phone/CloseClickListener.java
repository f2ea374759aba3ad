/*
 * Click handler that closes the device manager screen by finishing its activity.
 */
package com.garnozo.phone;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final DeviceManagerActivity activity;

	CloseClickListener(DeviceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
