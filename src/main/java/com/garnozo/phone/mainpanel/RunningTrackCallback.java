/*
 * Opens the running-track web view after a NetworkChecker run. -1 shows a long toast of
 * R.string.network_no_connect. 0 and 1 start RunningTrackWebViewActivity with homeActivity as the
 * intent context, and any other result does nothing. The intent carries no extras, so the page
 * receives nothing from the fragment.
 */
package com.garnozo.phone.mainpanel;

import android.content.Context;
import android.content.Intent;

import com.garnozo.phone.R;
import com.garnozo.phone.util.NetworkChecker;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.phone.webview.activity.RunningTrackWebViewActivity;

/**
 * 校验网络
 */
class RunningTrackCallback extends NetworkChecker {
    final DeviceControlFragment fragment;

    RunningTrackCallback(DeviceControlFragment fragmentVar, Context context) {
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
            // 运行轨迹
            Intent intent = new Intent(fragment.homeActivity, RunningTrackWebViewActivity.class);
            fragment.startActivity(intent);
            break;
        default:
            break;
        }
    }
}
