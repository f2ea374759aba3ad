/*
 * Handles the result of a NetworkChecker run. -1 shows a long toast of
 * R.string.network_no_connect. 0 or 1 read the stored car status and choose between the fragment's
 * shut-down dialog and an online-check toast. Any other value does nothing.
 */
package com.garnozo.phone.mainpanel;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.garnozo.util.AppPrefs;
import com.garnozo.phone.R;
import com.garnozo.phone.util.NetworkChecker;
import com.garnozo.phone.util.ToastUtil;

/**
 * 校验网络
 */
class CarStatusCallback extends NetworkChecker {
    final DeviceControlFragment fragment;

    CarStatusCallback(DeviceControlFragment fragmentVar, Context context) {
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
            Log.i("1", "carStatus:" + fragment.shutDownState);
            // des 点火和熄火判断
            SharedPreferences carStatusPreferences =
                    fragment.homeActivity.getSharedPreferences(AppPrefs.carStatusPrefName, 0);
            // The preference file and the key share the name AppPrefs.carStatusPrefName. A missing
            // entry reads as 1, so a status never saved goes to the toast branch rather than the
            // dialog. A stored value other than 0 or 1 triggers neither.
            final int deviceStatus =
                    carStatusPreferences.getInt(AppPrefs.carStatusPrefName, 1);
            // 0 为灄火 1为点火
            if (deviceStatus == 0) {
                // DES 早操作为关机，则弹出框提示启动
                fragment.showShutDownDialog();
            } else if (deviceStatus == 1) {
                ToastUtil.showToastOnUiThread(fragment.homeActivity, fragment.homeActivity, "请确认绑定设备是否在线！");

            }

            break;
        default:
            break;
        }
    }
}
