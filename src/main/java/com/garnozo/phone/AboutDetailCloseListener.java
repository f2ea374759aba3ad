/*
 * Click handler that closes the about-detail screen by finishing the activity it was built with,
 * whichever view is clicked.
 */
package com.garnozo.phone;

import android.view.View;

class AboutDetailCloseListener implements View.OnClickListener {
    final AboutDetailActivity activity;

    AboutDetailCloseListener(AboutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
