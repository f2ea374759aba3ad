/*
 * On each TIME_TICK broadcast, scans the running services for InitDBusService by class name. If it
 * is absent, it starts that service and launches HomeActivity in a new task. Any other action is
 * ignored.
 */
package com.garnozo.phone.broadcast;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garnozo.phone.HomeActivity;
import com.garnozo.phone.service.InitDBusService;

public class MusicServiceReBootBroadcastReceiver extends BroadcastReceiver {
	private boolean serviceRunning;
	private final String TAG = "MusicServiceReBootBroadcastReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		 if (action.equals("android.intent.action.TIME_TICK")) {
			// Reset on every tick so the previous minute's result is not reused.
			serviceRunning = false;
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Integer.MAX_VALUE asks for every running service the ActivityManager reports.
			for (ActivityManager.RunningServiceInfo service : manager
					.getRunningServices(Integer.MAX_VALUE)) {
				String serviceName = service.service.getClassName();
				Log.e(TAG, "serviceName " + serviceName);
				if ("com.garnozo.phone.service.InitDBusService"
						.equals(serviceName)) {
					serviceRunning = true;
				}
			}
			Log.e(TAG, "isboot  " + serviceRunning);
			// restart the service and the home screen if the service is gone
			if(!serviceRunning ) {
				context.startService(new Intent(context,
						InitDBusService.class));
				// NEW_TASK is required because a receiver's Context is not an Activity.
				context.startActivity(new Intent(context, HomeActivity.class)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}

		}
	}

}
