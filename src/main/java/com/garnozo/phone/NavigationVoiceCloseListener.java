/*
 * Click handler that finishes the voice navigation activity, closing the screen whichever view was
 * clicked.
 */
package com.garnozo.phone;

import android.view.View;

class NavigationVoiceCloseListener implements View.OnClickListener {
    final NavigationVoiceActivity activity;

    NavigationVoiceCloseListener(NavigationVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
