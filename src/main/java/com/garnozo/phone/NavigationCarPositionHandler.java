package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;

import com.amap.api.maps2d.model.LatLng;

/**
 * Handles what 6 by storing the car position, then marking it on the map and looking up its
 * address.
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
                // The no-car-position toast (what 5) is no longer due.
                activity.timeoutHandler.removeMessages(5);
                // When editing an existing fence the map stays on that fence.
                if (!activity.fenceCentered) {
                    activity.mapHelper.setMarkerAndReverseGeocode(carPosition);
                }
                return;
            default:
                return;
        }
    }
}
