/*
 * Handles every message on DeviceManager's heartbeatHandler the same way, whatever its what value:
 * it runs a LAN search, clears pending what-0 messages, and schedules the next search in
 * heartBeatSec seconds, so searching repeats while the Looper runs.
 */
package com.garnozo.control;

import android.os.Handler;
import android.os.Message;

/**
 * 定时在局域网内搜索车机
 */
class HeartbeatHandler extends Handler {

    final DeviceManager manager;

    HeartbeatHandler(DeviceManager deviceManager) {
	manager = deviceManager;
    }

    @Override
    public void handleMessage(Message paramMessage) {
	super.handleMessage(paramMessage);
	manager.lanManager.searchDrivers();
	manager.heartbeatHandler.removeMessages(0);
	manager.heartbeatHandler.sendEmptyMessageDelayed(0,
		manager.heartBeatSec * 1000);
    }
}
