/*
 * String result callback for the car files screen; its onResult ignores every message it receives.
 */
package com.garnozo.phone;

import com.garnozo.socket.callback.StringCallback;

class FilesInCarMessageListener implements StringCallback {

	final FilesInCarActivity activity;

	FilesInCarMessageListener(FilesInCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String data) {

	}
}
