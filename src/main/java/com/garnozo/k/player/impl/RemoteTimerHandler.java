/*
 * Handler for the remote player's second timer. On a message it clears queued messages and
 * pendingPrepare, resends the stored load request, and restarts the one-second timer only if the
 * send succeeded.
 */
package com.garnozo.k.player.impl;

import android.os.Handler;
import android.os.Message;

class RemoteTimerHandler extends Handler {
    final RemotePlayerOperation owner;

    RemoteTimerHandler(final RemotePlayerOperation owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message message) {
        this.owner.timerHandler2.removeMessages(0);
        this.owner.pendingPrepare = false;
        if (this.owner.sendRequest(this.owner.request)) {
            this.owner.startTimer();
        }
    }
}
