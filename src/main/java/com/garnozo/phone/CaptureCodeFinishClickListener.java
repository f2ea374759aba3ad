/*
 * View click listener that finishes the capture-code activity, so one tap on the attached view
 * closes the screen.
 */
package com.garnozo.phone;

import android.view.View;

class CaptureCodeFinishClickListener implements
        android.view.View.OnClickListener {
    final CaptureCodeActivity activity;

    CaptureCodeFinishClickListener(CaptureCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
