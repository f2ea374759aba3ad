/*
 * Receives broadcasts and, only when the action equals the heartbeat action string, asks the
 * shared HeartBeatManager to send one heartbeat.
 */
package com.garnozo.car.hearbeat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garnozo.heartbeat.HeartBeatManager;

public class HearBeatBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if("com.garnozo.car.hearbeat".equals(intent.getAction())){
			HeartBeatManager.getInstance(context).sendHeartBeat();
		}
	}

}
