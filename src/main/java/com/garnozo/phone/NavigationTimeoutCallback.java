/*
 * On timeout, closes whichever of the fence loading, share and loading dialogs exist, then shows
 * the connect-timeout string as a toast.
 */
package com.garnozo.phone;

import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ToastUtil;

class NavigationTimeoutCallback extends TimeoutCounter {
    final NavigationActivity activity;

    NavigationTimeoutCallback(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout() {
        // Any of these dialogs may still be null, so each one is checked separately.
        if (activity.fenceLoadingDialog != null) {
            activity.fenceLoadingDialog.dismiss();
        }
        if (activity.shareDialog != null) {
            activity.shareDialog.dismiss();
        }
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        ToastUtil.showToastOnUiThread(activity, activity.getApplicationContext(), activity.getResources()
                .getString(R.string.connect_timeout));
    }
}
