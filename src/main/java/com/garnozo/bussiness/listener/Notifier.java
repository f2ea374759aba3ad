/*
 * Single callback with no arguments and no result, used as a bare signal.
 */
package com.garnozo.bussiness.listener;

public interface Notifier {
    void onNotify();
}
