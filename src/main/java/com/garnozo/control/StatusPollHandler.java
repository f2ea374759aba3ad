/*
 * On any message, clears pending what-0 messages on DeviceManager's statusHandler and, when
 * carStatusManager exists, resets the player with false. It does not reschedule itself, so each
 * reset needs a new message.
 */
package com.garnozo.control;

import android.os.Handler;
import android.os.Message;

class StatusPollHandler extends Handler {

    final DeviceManager manager;

    StatusPollHandler(DeviceManager deviceManager) {
	manager = deviceManager;
    }

    @Override
    public void handleMessage(Message paramMessage) {
	manager.statusHandler.removeMessages(0);
	if (manager.carStatusManager != null)
	    manager.carStatusManager.resetPlayer(false);
    }
}
