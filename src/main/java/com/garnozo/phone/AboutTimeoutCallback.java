/*
 * When the about screen's timeout fires, shows a connection-timeout toast on the UI thread and
 * closes the logout progress dialog, but only if that dialog exists.
 */
package com.garnozo.phone;

import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ToastUtil;

class AboutTimeoutCallback extends TimeoutCounter {

	final AboutDetailActivity activity;

	AboutTimeoutCallback(AboutDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeout() {
		if (activity.logoutProgressDialog != null) {
			ToastUtil.showToastOnUiThread(activity, activity, "连接超时,请检查网络!");
			activity.logoutProgressDialog.dismiss();
		}
	}
}
