/*
 * Gates ElecticalFenceActivity on a NetworkChecker result. -1 shows a long toast from
 * R.string.network_no_connect. 0 and 1 both start the activity from the fragment. Every other
 * value is ignored without feedback.
 */
package com.garnozo.phone.mainpanel;

import android.content.Context;
import android.content.Intent;

import com.garnozo.phone.ElecticalFenceActivity;
import com.garnozo.phone.R;
import com.garnozo.phone.util.NetworkChecker;
import com.garnozo.phone.util.ToastUtil;

/**
 * 校验网络
 */
class ElectricFenceCallback extends NetworkChecker {
    final DeviceControlFragment fragment;

    ElectricFenceCallback(DeviceControlFragment fragmentVar, Context context) {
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
            // The intent uses homeActivity as its context but is started through the fragment, so
            // the fragment must still be attached when the check reports back.
            Intent intent = new Intent(fragment.homeActivity, ElecticalFenceActivity.class);
            fragment.startActivity(intent);
            break;
        default:
            break;
        }
    }
}
