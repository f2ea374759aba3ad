/*
 * Heartbeat timer. Each firing calls the owner's sendHeartbeat and reposts itself after
 * intervalSeconds, so heartbeats repeat until cancelTimers removes the message.
 */
package com.garnozo.lan.base;

import android.os.Handler;
import android.os.Message;

/**
 * 心跳
 */
class PollHandler extends Handler {
    final DeviceBroadcaster owner;

    PollHandler(DeviceBroadcaster deviceBroadcastBase) {
        super();
        this.owner = deviceBroadcastBase;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.pollHandler.removeMessages(0);
        owner.sendHeartbeat();
        owner.pollHandler.sendEmptyMessageDelayed(0, owner.intervalSeconds * 1000);
    }
}
