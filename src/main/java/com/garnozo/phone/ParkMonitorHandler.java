/*
 * Refreshes the park monitor list on message 0: the adapter gets the whole exceptionList, pending
 * refresh messages are dropped and the list view leaves its loading state.
 */
package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;

class ParkMonitorHandler extends Handler {

    final ParkMonitor monitor;

    ParkMonitorHandler(ParkMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                monitor.adapter.setInfos(monitor.exceptionList);
                monitor.handler.removeMessages(0);
                monitor.listView.onLoadComplete();
                break;

        }
    }
}
