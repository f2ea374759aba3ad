/*
 * Gates NavigationActivity on a NetworkChecker result. -1 shows the long no-network toast, and
 * only 1 starts the activity from the fragment. Result 0, which several sibling callbacks treat
 * like 1, falls to default here together with every other value and opens nothing.
 */
package com.garnozo.phone.mainpanel;

import android.content.Context;
import android.content.Intent;

import com.garnozo.phone.NavigationActivity;
import com.garnozo.phone.R;
import com.garnozo.phone.util.NetworkChecker;
import com.garnozo.phone.util.ToastUtil;

/**
 * 
 * 校验网络
 */
class NavigationOrderCallback extends NetworkChecker {
    final DeviceControlFragment fragment;

    NavigationOrderCallback(DeviceControlFragment fragmentVar, Context context) {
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
        case 1:
            Intent intent = new Intent(fragment.homeActivity, NavigationActivity.class);
            fragment.startActivity(intent);
            break;
        default:
            break;
        }
    }
}
