/*
 * Acts on outcome codes. What 2 closes the share dialog and shares shareUrl, what 3 closes the
 * loading dialog, and what 4 closes the fence loading dialog and finishes the activity. Any other
 * code is ignored.
 */
package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;

class NavigationStatusHandler extends Handler {
    final NavigationActivity activity;

    NavigationStatusHandler(
            NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                activity.shareDialog.dismiss();
                activity.shareLocation(activity.shareUrl);
                return;
            case 3:
                activity.loadingDialog.dismiss();
                return;
            case 4:
                activity.fenceLoadingDialog.dismiss();
                activity.finish();
                return;
            default:
                return;
        }
    }
}
