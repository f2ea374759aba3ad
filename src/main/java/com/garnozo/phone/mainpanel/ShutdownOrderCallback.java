/*
 * On a NetworkChecker result of 0 or 1, builds a fresh Body with action 0, business code 196609
 * and msgtype 1. It stores the body in the fragment's sharedBody, shows progressDialog, starts
 * deviceStateListener's timer and sends the body; -1 gets the long no-network toast instead.
 * ServerMessageListener handles a reply carrying code 196609 by posting 4 or 5, either of which
 * closes the dialog.
 */
package com.garnozo.phone.mainpanel;

import android.content.Context;

import com.garnozo.phone.R;
import com.garnozo.phone.util.NetworkChecker;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.Body;

/**
 * 校验网络
 */
class ShutdownOrderCallback extends NetworkChecker {
    final DeviceControlFragment fragment;

    ShutdownOrderCallback(DeviceControlFragment fragmentVar, Context context) {
        super(context);
        this.fragment = fragmentVar;
    }

    @Override
    public void onNetworkType(int networkType) {
        switch (networkType) {
        case -1:
            // 没有网络
            ToastUtil.showLongToastOnUiThread(fragment.homeActivity, fragment.homeActivity, fragment.getResources()
                    .getString(R.string.network_no_connect));
            break;
        case 0:
        case 1:
            fragment.sharedBody = new Body();
            fragment.sharedBody.setAction((byte) 0);
            fragment.sharedBody.setBusinesscode(196609);
            fragment.sharedBody.setMsgtype((byte) 1);
            fragment.progressDialog.show();
            fragment.deviceStateListener.startTimer();
            fragment.connectionManager.send(fragment.sharedBody);
            break;
        default:
            break;
        }
    }
}
