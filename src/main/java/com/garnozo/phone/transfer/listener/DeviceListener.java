/*
 * Callbacks for a device list: a start signal, then one call for each DeviceBean added or removed.
 */
package com.garnozo.phone.transfer.listener;

import com.garnozo.bean.DeviceBean;

public interface DeviceListener {
    void onStart();

    void onDeviceAdded(DeviceBean deviceBean);

    void onDeviceRemoved(DeviceBean deviceBean);
}
