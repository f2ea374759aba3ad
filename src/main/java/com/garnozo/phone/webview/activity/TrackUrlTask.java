/*
 * After HostResolveTask yields a host, builds the track page URL from the activity's identify,
 * stores it on the activity and loads it. It also wires the title back arrow.
 */
package com.garnozo.phone.webview.activity;

import android.util.Log;
import android.widget.ImageView;

import com.garnozo.env.ServerManager;
import com.garnozo.phone.R;
import com.garnozo.phone.util.HostResolveTask;

class TrackUrlTask extends HostResolveTask {

	final RunningTrackWebViewActivity activity;

	TrackUrlTask(RunningTrackWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String host) {

		// The URL is the host, a colon, the server port, then the Trajectory path, with identify
		// as its only query parameter.
		activity.url = host + ":" + ServerManager.getPort()
				+ "/mspro/Trajectory/usermanage.do?identify="
				+ activity.identify;

		activity.webView.loadUrl(activity.url);
		Log.i("aaa", "result url:" + activity.url);

		ImageView iv = (ImageView) activity.findViewById(R.id.iv_back_arrow_title);
		iv.setOnClickListener(new TrackBackClickListener(this));
	}

}
