/*
 * Sends the photograph command once a NetworkChecker run reports 1, toasting
 * photograph_order_success before calling sendPhotographCommand on the fragment. -1 shows the long
 * no-network toast. Result 0, which other callbacks accept, falls to default here and sends
 * nothing. Every result is logged with its raw value before the switch.
 */
package com.garnozo.phone.mainpanel;

import android.content.Context;
import android.util.Log;

import com.garnozo.phone.R;
import com.garnozo.phone.util.NetworkChecker;
import com.garnozo.phone.util.ToastUtil;

/**
 * 校验网络
 */
class PhotoOrderCallback extends NetworkChecker {
    final DeviceControlFragment fragment;

    PhotoOrderCallback(DeviceControlFragment fragmentVar, Context context) {
        super(context);
        this.fragment = fragmentVar;
    }

    @Override
    public void onNetworkType(int networkType) {
        Log.i("1", "status:" + networkType);
        switch (networkType) {
        case -1:
            // 没有网络
            ToastUtil.showLongToastOnUiThread(fragment.homeActivity, fragment.homeActivity, fragment.getResources()
                    .getString(R.string.network_no_connect));
            break;
        case 1:
            ToastUtil.showToastOnUiThread(fragment.homeActivity, fragment.homeActivity, fragment.homeActivity.getResources()
                    .getString(R.string.photograph_order_success));
            fragment.sendPhotographCommand();
            break;
        default:
            break;
        }
    }
}
