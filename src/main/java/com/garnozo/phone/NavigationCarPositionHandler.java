package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps2d.model.LatLng;

/**
 * Handles what 6 by storing the car position, then searching places around it.
 */
class NavigationCarPositionHandler extends Handler {
    final NavigationActivity activity;

    NavigationCarPositionHandler(
            NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 6:
                // obj must be a LatLng, as NavigationSocketListener posts it.
                LatLng carPosition = (LatLng) msg.obj;
                activity.carLatLng = carPosition;
                activity.navigationHelper.searchByLocation(activity.getApplicationContext(),
                        carPosition);
                return;
            default:
                return;
        }
    }
}
