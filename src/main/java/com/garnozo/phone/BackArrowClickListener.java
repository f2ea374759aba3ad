/*
 * Click handler that finishes the FindDeviceActivity it was built with, which closes that screen.
 */
package com.garnozo.phone;

import android.view.View;

class BackArrowClickListener implements View.OnClickListener {

	final FindDeviceActivity activity;

	BackArrowClickListener(FindDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
