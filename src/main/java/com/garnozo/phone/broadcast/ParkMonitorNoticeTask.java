/*
 * Speaks one fixed park-abnormality announcement through the TtsManager singleton for the given
 * context when run on its own thread.
 */
package com.garnozo.phone.broadcast;

import android.content.Context;

import com.garnozo.phone.tts.TtsManager;

class ParkMonitorNoticeTask implements Runnable {
	final ParkMonitorNoticeBroadcast owner;
	private final Context context;

	ParkMonitorNoticeTask(ParkMonitorNoticeBroadcast owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void run() {

		TtsManager tts = TtsManager.getInstance(context);
		tts.speak("您有停车异常新消息");
	}

}
