/*
 * On any click, writes the debug activity's debugActivity object, through its toString, to the
 * info log under the tag "aaa".
 */
package com.garnozo.phone;

import android.view.View;

import android.util.Log;

class DebugLogClickListener implements View.OnClickListener {
    final MyDebugActivity activity;

    DebugLogClickListener(MyDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Log.i("aaa", activity.debugActivity.toString());
    }
}
