package com.garnozo.lan.broadcast.listener;

import com.garnozo.bean.DeviceBean;

/**
 * 车机信息的事件
 */
public interface DeviceCallback {

    /**
     * 收到车机信息（新的或已知的车机）
     */
    void onDeviceLinked(DeviceBean device);

    /**
     * 车机拒绝连接或不可用，已移除
     */
    void onDeviceUnlinked(DeviceBean device);
}
