/*
 * Reports a DeviceBean together with an int kind; the five KIND_ constants name the values 1 to 5.
 */
package com.garnozo.bussiness.listener;

import com.garnozo.bean.DeviceBean;

public interface DeviceCallback {

    int KIND_FIRST = 1;
    int KIND_SECOND = 2;
    int KIND_THIRD = 3;
    int KIND_FOURTH = 4;
    int KIND_FIFTH = 5;

    void onDevice(DeviceBean bean, int kind);

}
