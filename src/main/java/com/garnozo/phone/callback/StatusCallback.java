/*
 * Callback contract that hands a single integer status to its implementer.
 */
package com.garnozo.phone.callback;

public interface StatusCallback {
    public void onStatus(int status);
}
