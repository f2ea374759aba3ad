/*
 * On timeout, closes the delete progress dialog if it exists. It shows no message and leaves the
 * file list unchanged.
 */
package com.garnozo.phone;

import com.garnozo.phone.timeout.TimeoutCounter;

class FilesInCarTimeoutCallback extends TimeoutCounter {

	final FilesInCarActivity activity;

	FilesInCarTimeoutCallback(FilesInCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeout() {
		if (activity.deleteProgressDialog != null) {
			activity.deleteProgressDialog.dismiss();
		}
	}
}
