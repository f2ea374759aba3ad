/*
 * ProgressPopup whose applyProgress sets the percent on the fragment's shared volumeRequest and
 * sends that same object through connectionManager.sendRequest. It works like
 * BatteryProgressListener, which does the same with brightnessRequest.
 */
package com.garnozo.phone.mainpanel;

import android.app.Activity;
import android.view.View;

import com.garnozo.phone.popup.ProgressPopup;

class SignalProgressListener extends ProgressPopup {
    final DeviceControlFragment fragment;

    SignalProgressListener(DeviceControlFragment fragmentVar, Activity activity,
            View.OnClickListener parent, int width, int height) {
        super(activity, parent, width, height);
        this.fragment = fragmentVar;
    }

    @Override
    public void applyProgress(int progress) {
        // reset the volume.
        fragment.volumeRequest.setPercent(progress);
        fragment.connectionManager.sendRequest(fragment.volumeRequest);

    }
}
