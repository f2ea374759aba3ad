/*
 * Timeout callback for the OTA screen's device connection: when the counter fires, it closes the
 * activity's progress dialog and shows a connect-timeout toast.
 */
package com.garnozo.phone;

import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ToastUtil;

/**
 * 设备连接超时
 */
class ConnectTimeoutCallback extends TimeoutCounter {

    final OtaIntroduceActivity activity;

    ConnectTimeoutCallback(OtaIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout() {
        // The toast is only shown while a progress dialog exists, so a timeout with no dialog
        // passes silently.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            ToastUtil.showToastOnUiThread(activity, activity, activity.getResources().getString(R.string.connect_timeout));
        }
    }
}
