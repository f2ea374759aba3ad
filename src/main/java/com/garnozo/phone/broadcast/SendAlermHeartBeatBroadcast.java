/*
 * On the com.garnozo.phone.heartbeat action, fetches the BusManager singleton, calls its stop
 * method and logs the event; other actions are ignored.
 */
package com.garnozo.phone.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnozo.log.Logger;
import com.garnozo.phone.bus.BusManager;

public class SendAlermHeartBeatBroadcast extends BroadcastReceiver {
	/**
	 * Reassigned on every matching broadcast from the BusManager singleton.
	 */
	private BusManager sender;

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.garnozo.phone.heartbeat".equals(intent.getAction())) {
			sender = BusManager.getInstance(context);
			sender.stop();
			Logger.log("onReceive", "start a heartbeat");
		}
	}
}
