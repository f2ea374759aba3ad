/*
 * String result callback for the download queue screen; its onResult ignores every message it
 * receives.
 */
package com.garnozo.phone;

import com.garnozo.socket.callback.StringCallback;

class DownloadQueueMessageListener implements StringCallback {

	final DownloadQueueActivity activity;

	DownloadQueueMessageListener(DownloadQueueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String data) {

	}
}
