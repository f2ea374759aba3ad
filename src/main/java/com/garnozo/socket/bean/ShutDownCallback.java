/*
 * Holds the integer close status reported for a shutdown, defaulting to 0, with a toString for
 * logging.
 */
package com.garnozo.socket.bean;

public class ShutDownCallback {

    private int CloseStatus;

    @Override
    public String toString() {
        return "ShutDownCallback [CloseStatus=" + CloseStatus + "]";
    }

    public int getCloseStatus() {
        return CloseStatus;
    }
    public void setCloseStatus(int closeStatus) {
        CloseStatus = closeStatus;
    }
}
