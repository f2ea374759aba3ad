/*
 * Status callback taking an int, with constants 0 for idle and 1 for busy.
 */
package com.garnozo.phone.transfer.listener;

public interface StateListener {
    int STATE_IDLE = 0;
    int STATE_BUSY = 1;

    void onStatusChanged(int i);
}
