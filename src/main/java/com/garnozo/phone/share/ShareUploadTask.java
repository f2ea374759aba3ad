/*
 * Runs one share upload off the calling thread. It builds the statistics URL and gets the
 * parameter map from ShareReporter, then posts it with ShareUploadCallback handling the reply.
 * Finally it calls UserStats.report with the same context and user name.
 */
package com.garnozo.phone.share;

import android.content.Context;

import com.garnozo.env.ServerManager;
import com.garnozo.phone.stats.UserStats;
import com.garnozo.phone.util.HttpUtils;

import java.util.Map;

class ShareUploadTask implements Runnable {
	private final Context appContext;
	private final String userName;

	ShareUploadTask(Context context, String username) {
		this.appContext = context;
		this.userName = username;
	}

	@Override
	public void run() {
		String url = ServerManager.config.getBaseUrl()
				+ "/chaus_dataservice/servlet/dataStatistics?flag=share";
		Map<String, String> params = ShareReporter.buildShareParams(
				this.appContext, this.userName);

		HttpUtils.post(url, params, new ShareUploadCallback(this,
				this.appContext));
		UserStats.report(this.appContext, this.userName);
	}
}
