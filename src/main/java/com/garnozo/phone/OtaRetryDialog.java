/*
 * Confirmation dialog offering to retry the phone download. Its positive button only dismisses,
 * while its negative button restarts the background download from the activity's stored update
 * response.
 */
package com.garnozo.phone;

import android.content.Context;
import android.content.DialogInterface;

import com.garnozo.phone.dialog.ConfirmDialog;

class OtaRetryDialog extends ConfirmDialog {

    final OtaIntroduceActivity activity;

    OtaRetryDialog(OtaIntroduceActivity activity, Context context, String title, String message, String positiveText, String negativeText) {
        super(context, title, message, positiveText, negativeText);
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int which) {
        // 取消
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {

        // With no stored response, the negative click does nothing.
        if (activity.updateResponse != null) {
            activity.startBackgroundDownload(activity.updateResponse);
        }
    }
}
