/*
 * Dialog cancel listener that finishes the capture-code activity, so cancelling the dialog closes
 * the whole screen.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class CaptureCodeCancelListener implements DialogInterface.OnCancelListener {
    final CaptureCodeActivity activity;

    CaptureCodeCancelListener(CaptureCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
