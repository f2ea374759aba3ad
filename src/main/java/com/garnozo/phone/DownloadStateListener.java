/*
 * Reacts to network type changes during an OTA download. No network gives a toast, mobile data
 * asks the activity for its Wi-Fi warning, and Wi-Fi restarts the download of the current bean.
 */
package com.garnozo.phone;

import android.content.Context;

import com.garnozo.phone.util.NetworkChecker;
import com.garnozo.phone.util.ToastUtil;

class DownloadStateListener extends NetworkChecker {
    final CarOtaDownLoaderManagerActivity activity;

    DownloadStateListener(CarOtaDownLoaderManagerActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNetworkType(int newState) {
        // Any state other than -1, 0 and 1 is ignored.
        switch (newState) {
            case -1://无网络
                ToastUtil.showLongToastOnUiThread(activity, activity, activity.getResources().getString(R.string.network_no_connect));
                break;
            case 0://流量
                activity.showWifiWarning();
                break;
            case 1://无线wifi
                // If there is no current bean, a return to Wi-Fi starts nothing.
                if(activity.currentBean != null) {
                    activity.startDownload(activity.currentBean);
                }
                break;
        }
    }
}
