/*
 * Reacts to connectivity broadcasts by storing the connected flag in BusManager. It then reports
 * that flag through ShareReporter, unless the device is on mobile data and the stored last time is
 * under an hour old. After that, the active network's type is only logged.
 */
package com.garnozo.phone.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.util.Log;

import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.share.ShareReporter;
import com.garnozo.phone.util.PrefsStore;

public class NetworkStatusBroadcast extends BroadcastReceiver {
	private Context context;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context=context;
		// 注册时补发的粘性广播不是网络变化
		if (isInitialStickyBroadcast()) {
			return;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		Parcelable mparcelable = intent
				.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
		// Only intents carrying EXTRA_NETWORK_INFO update the connection state and may trigger a
		// report.
		if (mparcelable != null) {
			Log.i("aa","parcelableExtra");
			boolean networkval = ((NetworkInfo) mparcelable).isConnected();
			//是否连接网络
			BusManager.getInstance(context).setAvailable(networkval);
			// A stored value of 0 bypasses the hourly check below.
			long lastSystemTime=PrefsStore.getLastSystemTime(this.context);

			NetworkInfo mobNetInfo = connectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			boolean mobileConnected = mobNetInfo != null && mobNetInfo.isConnected();
			Log.i("aa", "mobileNetInfo:" + mobileConnected);
			// on mobile data, skip reporting if the last one was within an hour
			if(mobileConnected){
				if(lastSystemTime!=0){
					// Example: a stored time 30 minutes ago gives 1,800,000 ms, under 3,600,000,
					// so no report is sent; two hours ago, the report goes out.
					if((System.currentTimeMillis()-lastSystemTime)<60*60*1000){
						Log.i("aa", "mobileNetInfo");
						// Returning here also skips the network-type logging at the end.
						return;
					}
				}
			}
			Log.i("aa", "mobileNetInfo:" + networkval);
			ShareReporter.reportShareAsync(networkval, context);
		}
		// The type switch below only writes logs and changes no state.
		if (networkInfo == null || !networkInfo.isAvailable()) {
			

		} else {
			int netType = networkInfo.getType();

			switch (netType) {
			case ConnectivityManager.TYPE_MOBILE:
				Log.i("1", "mobile");

				switch (networkInfo.getSubtype()) {

				}
				break;
			case ConnectivityManager.TYPE_WIFI:
				Log.i("1", "wifi");
				break;
			default:
				break;
			}
		}
	}
}
