/*
 * Back-arrow handler set by TrackUrlTask; a click finishes the task's RunningTrackWebViewActivity.
 */
package com.garnozo.phone.webview.activity;

import android.view.View;

class TrackBackClickListener implements View.OnClickListener {

	final TrackUrlTask task;

	TrackBackClickListener(TrackUrlTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		task.activity.finish();
	}

}
