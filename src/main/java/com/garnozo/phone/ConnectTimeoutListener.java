/*
 * Timeout hook for ChangePasswordActivity: when the counter fires, a connect-timeout toast is
 * shown and the loading dialog is closed.
 */
package com.garnozo.phone;

import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ToastUtil;

class ConnectTimeoutListener extends TimeoutCounter {

    final ChangePasswordActivity activity;

    ConnectTimeoutListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout() {
        // If there is no loading dialog, nothing is shown.
        if(activity.loadingDialog != null){
            ToastUtil.showToastOnUiThread(activity, activity, activity.getResources().getString(R.string.connect_timeout));
            activity.loadingDialog.dismiss();
        }
    }
}
