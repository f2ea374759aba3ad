package com.garnozo.lan.broadcast.listener;

import com.garnozo.bean.DeviceBean;

/**
 * 搜索车机的事件
 */
public interface DeviceListener {

    /**
     * 发现新的车机
     */
    void onDeviceFound(DeviceBean device);

    /**
     * 车机多次未回应搜索，已移除
     */
    void onDeviceLost(DeviceBean device);

    /**
     * 设备列表已清空，重新开始搜索
     */
    void onSearchStart();
}
