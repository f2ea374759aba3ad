/*
 * Click listener that finishes the player activity when the attached view is tapped.
 */
package com.garnozo.phone;

import android.view.View;

class SurfaceViewFinishClickListener implements View.OnClickListener {
    final SurfaceViewActivity activity;

    SurfaceViewFinishClickListener(SurfaceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
