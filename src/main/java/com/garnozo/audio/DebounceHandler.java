/*
 * Any message this handler receives clears the busy flag on its AudioCommandHandler, which ends
 * the window opened by the 2000 ms delayed send.
 */
package com.garnozo.audio;

import android.os.Handler;
import android.os.Message;

class DebounceHandler extends Handler {
    final AudioCommandHandler commandHandler;

    DebounceHandler(AudioCommandHandler commandHandler) {
        this.commandHandler = commandHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        this.commandHandler.busy = false;
    }
}
