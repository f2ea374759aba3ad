/*
 * Counts retry firings for the owner. The eleventh firing without a resetRetryCount call triggers
 * onTimeout; earlier firings repost the heartbeat poll after intervalSeconds.
 */
package com.garnozo.lan.base;

import android.os.Handler;
import android.os.Message;

/**
 * 重连
 *
 */
class RetryHandler extends Handler {
    final DeviceBroadcaster owner;

    RetryHandler(DeviceBroadcaster deviceBroadcastBase) {
        super();
        this.owner = deviceBroadcastBase;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.retryCount++;
        owner.pollHandler.removeMessages(0);

        if (owner.retryCount > 10) {
            owner.onTimeout();
        } else {
            owner.pollHandler.sendEmptyMessageDelayed(0, owner.intervalSeconds * 1000);
        }
    }
}
