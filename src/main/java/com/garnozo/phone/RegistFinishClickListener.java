/*
 * Click listener that finishes the registration activity when the attached view is tapped.
 */
package com.garnozo.phone;

import android.view.View;

class RegistFinishClickListener implements View.OnClickListener {
    final RegistActivity activity;

    RegistFinishClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
