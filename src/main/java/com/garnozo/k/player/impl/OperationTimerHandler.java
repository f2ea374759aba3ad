/*
 * Drives the one-second timer. Each message clears any queued ones, runs onTimerTick, and
 * schedules the next tick a second later while onTimerTick returns true.
 */
package com.garnozo.k.player.impl;

import android.os.Handler;
import android.os.Message;

class OperationTimerHandler extends Handler {
    final PlayerOperation owner;

    OperationTimerHandler(final PlayerOperation owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message message) {
        this.owner.timerHandler.removeMessages(0);
        if (this.owner.onTimerTick()) {
            this.owner.timerHandler.sendEmptyMessageDelayed(0, 1000L);
        }
    }
}
