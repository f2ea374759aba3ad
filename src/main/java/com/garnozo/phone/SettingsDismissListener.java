/*
 * When the dialog it is attached to is dismissed, flags the OTA activity's lifecycle listener with
 * setTimedOut(true).
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class SettingsDismissListener implements DialogInterface.OnDismissListener {

    final OtaIntroduceActivity activity;
    SettingsDismissListener(OtaIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.lifecycleListener.setTimedOut(true);
    }
}
