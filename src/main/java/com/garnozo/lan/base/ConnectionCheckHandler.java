/*
 * Runs every 10 seconds on the owner's connectionHandler. It closes the broadcaster when no Wi-Fi
 * address info exists. It restarts the broadcaster when it is closed or when the Wi-Fi IP differs
 * from the stored one, for example A stored but B now.
 */
package com.garnozo.lan.base;

import android.os.Handler;
import android.os.Message;

import com.garnozo.log.Logger;
import com.garnozo.util.IpInfo;
import com.garnozo.util.NetworkUtil;

/**
 * 连接处理器，每10秒检查下
 * 1.IP是否存在
 * 2.本地ip是否还是原来的ip，否则重连
 * 
 */
class ConnectionCheckHandler extends Handler {
    final DeviceBroadcaster owner;

    ConnectionCheckHandler(DeviceBroadcaster deviceBroadcastBase) {
        super();
        this.owner = deviceBroadcastBase;
    }

    @Override
    public void handleMessage(Message msg) {
        // Removing pending checks first keeps a single 10-second chain, because the end of this
        // method always posts the next check.
        owner.connectionHandler.removeMessages(0);

        IpInfo location = NetworkUtil.getWifiIpInfo();
        if (location == null) {
            owner.close();
        } else if (!owner.isOpen()
                || (owner.location != null && !location.getIp().equals(owner.location.getIp()))) {
            owner.restart();
            Logger.log("", "not connect");
        }
        owner.connectionHandler.sendEmptyMessageDelayed(0, 10000);
    }
}
