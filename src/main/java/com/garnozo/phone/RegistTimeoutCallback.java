/*
 * Timeout counter for the registration request: on timeout it dismisses the progress dialog and
 * toasts connect_timeout; with a null progressDialog it does nothing, not even the toast.
 */
package com.garnozo.phone;

import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ToastUtil;

class RegistTimeoutCallback extends TimeoutCounter {
    final RegistActivity activity;

    RegistTimeoutCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            ToastUtil.showToastOnUiThread(activity, activity, activity.getResources().getString(R.string.connect_timeout));
        }
    }
}
