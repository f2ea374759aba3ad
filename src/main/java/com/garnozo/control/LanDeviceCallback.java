/*
 * Routes events from the LAN ClientBroadcaster into DeviceManager. Business responses go to
 * config.onMessage, audio replies go to carStatusManager, and device events go to the optional
 * callback.
 */
package com.garnozo.control;

import android.content.Context;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bussiness.bean.AudioReply;
import com.garnozo.bussiness.bean.YSBody;
import com.garnozo.lan.base.ClientBroadcaster;

class LanDeviceCallback extends ClientBroadcaster {
    final DeviceManager deviceManager;

    LanDeviceCallback(DeviceManager deviceManager, Context context) {
        super(context);
        this.deviceManager = deviceManager;
    }

    @Override
    protected void onBusinessResponse(YSBody ysBody) {
        // Only the message type and context are forwarded; the rest of the YSBody is not.
        deviceManager.config.onMessage(ysBody.getMsgtype(), ysBody.getContext());
    }

    @Override
    protected void onDeviceFound(DeviceBean deviceBean) {
        if (deviceManager.callback != null) {
            // Found, linked and changed devices are reported with codes 2, 1 and 5 respectively.
            // When no callback is set, the event is dropped.
            deviceManager.callback.onDevice(deviceBean, 2);
        }
    }

    @Override
    protected void onDeviceChanged(DeviceBean deviceBean) {
        if (deviceManager.callback != null) {
            deviceManager.callback.onDevice(deviceBean, 5);
        }
        if (deviceManager.mHttpDownLoadManager != null) {
            deviceManager.mHttpDownLoadManager.start();
        }
        // After a change, message 0 is queued on statusHandler with a 100 ms delay. The download
        // start is skipped when mHttpDownLoadManager is null.
        deviceManager.statusHandler.sendEmptyMessageDelayed(0, 100);
    }

    @Override
    protected void onDeviceLinked(DeviceBean deviceBean) {
        if (deviceManager.callback != null) {
            deviceManager.callback.onDevice(deviceBean, 1);
        }
    }

    @Override
    protected void onAudioReply(AudioReply audioReply) {
        // Audio replies are passed on even when no device callback is set.
        deviceManager.carStatusManager.handleReply(audioReply);
    }
}
