/*
 * Handles an OTA status JSON delivered through PathListener. It closes the progress dialog, parses
 * the text into OtaUpdateResponse and lets the OTA status choose a toast or hand the response to
 * the activity.
 */
package com.garnozo.phone;

import android.util.Log;

import com.google.gson.Gson;
import com.garnozo.bussiness.bean.OtaUpdateResponse;
import com.garnozo.phone.transfer.listener.PathListener;
import com.garnozo.phone.util.ToastUtil;

class OtaStatusCallback implements PathListener {

    final OtaIntroduceActivity activity;

    OtaStatusCallback(OtaIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathChanged(String message) {
        // Message 0 is sent before parsing, so the dialog closes whatever the status turns out to
        // be.
        activity.handler.sendEmptyMessage(0);
        Gson gson = new Gson();
        OtaUpdateResponse response = gson.fromJson(message,
                OtaUpdateResponse.class);
        int state = response.getOTAStatus();
        Log.i("aa", "state:" + state);
        // The statuses and toasts mirror OtaCheckResultCallback. Here status 3 passes the whole
        // parsed response with mode 0 instead of copying fields, and values outside 0 to 4 are
        // ignored.
        switch (state) {
            case 0:
                ToastUtil.showToastOnUiThread(activity, activity, "您的设备不支持此功能");
                break;
            case 1:
                ToastUtil.showToastOnUiThread(activity, activity, "您的设备没有网络");
                break;
            case 2:
                ToastUtil.showToastOnUiThread(activity, activity, "您的设备已经是最新版本,无须更新！");
                break;
            case 3:
                activity.onDataReceived(response, 0);
                break;
            case 4:
                ToastUtil.showToastOnUiThread(activity, activity, "您的设备正在升级中……");
                break;
        }
    }
}
