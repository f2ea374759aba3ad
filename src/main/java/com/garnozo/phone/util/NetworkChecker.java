package com.garnozo.phone.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class NetworkChecker {
	// -1 means no network is available
	public abstract void onNetworkType(int type);

	/**
	 * The check is posted to the main thread, so onNetworkType runs after the subclass's own
	 * fields are initialised. Only Wi-Fi, mobile or -1 are reported. Any other type produces no
	 * callback.
	 */
	public NetworkChecker(Context context) {
		new Handler(Looper.getMainLooper()).post(() -> check(context));
	}

	private void check(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		Log.i("1", "isAvailable: "+ info);
		if (info != null) {
			if (info.isAvailable()) {
				int type = info.getType();
				if (type == ConnectivityManager.TYPE_WIFI) {
					onNetworkType(ConnectivityManager.TYPE_WIFI);
				} else if (type == ConnectivityManager.TYPE_MOBILE) {
					onNetworkType(ConnectivityManager.TYPE_MOBILE);
				} else if (type == -1) {
					onNetworkType(-1);
				}
			} else {
				onNetworkType(-1);
			}
		} else {
			onNetworkType(-1);
		}
	}
}
