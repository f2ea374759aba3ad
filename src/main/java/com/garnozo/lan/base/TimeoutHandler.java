/*
 * Fires when connect's 10-second wait passes without a link_response, and disconnects the pending
 * device.
 */
package com.garnozo.lan.base;

import android.os.Handler;
import android.os.Message;

/**
 *超时
 *
 */
class TimeoutHandler extends Handler {
    final ClientBroadcaster owner;

    TimeoutHandler(ClientBroadcaster clientBroadcaster) {
        super();
        this.owner = clientBroadcaster;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.disconnect();
    }
}
