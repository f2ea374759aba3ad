/*
 * Once HostResolveTask yields a host, builds the fence page URL on the activity and loads it into
 * the activity's WebView. It must run after initWebView has created webView and loadingClient,
 * because it wires both here, along with the JS bridge and the back arrow.
 */
package com.garnozo.phone.webview.activity;

import android.util.Log;
import android.widget.ImageView;

import com.garnozo.env.ServerManager;
import com.garnozo.phone.R;
import com.garnozo.phone.util.HostResolveTask;

class FenceUrlTask extends HostResolveTask {

	final FenceWebViewActivity activity;

	FenceUrlTask(FenceWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String host) {

		// With no fenceId the page opens to create a fence (type=1); otherwise type=2 and the
		// fence id are appended.
		if (activity.fenceId == null) {
			activity.url = host + ":" + ServerManager.getPort()
					+ "/mspro/FenceArea/usermanage.do?code=1&identify="
					+ activity.identify + "&type=1";
		} else {
			activity.url = host + ":" + ServerManager.getPort()
					+ "/mspro/FenceArea/usermanage.do?code=1&identify="
					+ activity.identify + "&type=2" + "&fenceid="
					+ activity.fenceId;
		}

		Log.i("aaa", "fencePath url:" + activity.url);

		activity.webView.setWebViewClient(activity.loadingClient);
		// Page scripts reach this bridge as the JavaScript object named android.
		activity.webView.addJavascriptInterface(activity.new FenceJsBridge(),
				"android");
		activity.webView.loadUrl(activity.url);

		ImageView iv = (ImageView) activity.findViewById(R.id.iv_back_arrow_title);
		iv.setOnClickListener(activity);

	}

}
