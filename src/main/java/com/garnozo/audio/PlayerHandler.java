/*
 * On any message, drops pending messages with what 0 on the controller's handler and starts a
 * PrepareThread that prepares the controller's current url again.
 */
package com.garnozo.audio;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {
    final MediaPlayerController controller;

    PlayerHandler(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        this.controller.handler.removeMessages(0);
        new PrepareThread(this).start();
    }
}
