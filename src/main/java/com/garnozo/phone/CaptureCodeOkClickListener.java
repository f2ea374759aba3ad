/*
 * Dialog button listener that finishes the capture-code activity for whichever button it is
 * attached to, ignoring the which argument.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class CaptureCodeOkClickListener implements DialogInterface.OnClickListener {
    final CaptureCodeActivity activity;

    CaptureCodeOkClickListener(CaptureCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        activity.finish();
    }
}
