/*
 * Repeats a prompt to tap the map for the fence centre every 10 seconds until isClickBean is set.
 */
package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;

import com.garnozo.phone.util.ToastUtil;

class NavigationTimeoutHandler extends Handler {
    final NavigationActivity activity;

    NavigationTimeoutHandler(
            NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                // Once isClickBean is set, which onLocated does, the loop stops and any queued
                // what 5 is removed.
                if (activity.isClickBean) {
                    System.out.println("isClickBean: " + activity.isClickBean);
                    activity.timeoutHandler.removeMessages(5);
                    return;
                }
                // The next what 5 is queued, 10000 ms from now, before the toast is shown.
                activity.timeoutHandler.sendEmptyMessageDelayed(5, 10000);
                ToastUtil.showLongToastOnUiThread(activity, activity, "点击地图选定围栏中心!");
                return;
            default:
                return;
        }
    }
}
