/*
 * Socket callback that RunningTrackWebViewActivity registers with its device manager; every result
 * it receives is ignored.
 */
package com.garnozo.phone.webview.activity;

import com.garnozo.socket.callback.StringCallback;

class TrackSocketListener implements StringCallback {

	final RunningTrackWebViewActivity activity;

	TrackSocketListener(RunningTrackWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result) {
	}

}
