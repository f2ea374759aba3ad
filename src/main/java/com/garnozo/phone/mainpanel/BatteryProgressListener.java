/*
 * A ProgressPopup whose applyProgress writes the chosen percent into the fragment's shared
 * brightnessRequest and sends that same request object through connectionManager, so each call
 * overwrites and resends one request.
 */
package com.garnozo.phone.mainpanel;

import android.app.Activity;
import android.view.View;

import com.garnozo.phone.popup.ProgressPopup;

class BatteryProgressListener extends ProgressPopup {
    final DeviceControlFragment fragment;

    BatteryProgressListener(DeviceControlFragment fragmentVar, Activity activity,
            View.OnClickListener parent, int width, int height) {
        super(activity, parent, width, height);
        this.fragment = fragmentVar;
    }

    @Override
    public void applyProgress(int progress) {
        fragment.brightnessRequest.setPercent(progress);
        fragment.connectionManager.sendRequest(fragment.brightnessRequest);

    }
}
