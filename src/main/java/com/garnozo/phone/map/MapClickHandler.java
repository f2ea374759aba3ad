/*
 * Handles map taps: it moves the controller's main marker to the tapped point, redraws the
 * accuracy circle when a radius is set, and starts an asynchronous reverse geocode whose answer
 * arrives in GeocodeCallback.
 */
package com.garnozo.phone.map;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeQuery;

class MapClickHandler implements AMap.OnMapClickListener {
    final MapController controller;

    MapClickHandler(MapController controller) {
        this.controller = controller;
    }

    @Override
    public void onMapClick(LatLng point) {
        // Taps within 500 ms of the last accepted one are ignored; SearchResetTask clears the flag
        // from a separate thread.
        if (controller.searching) {
            return;
        }
        controller.searching = true;
        controller.marker.setPosition(point);

        //填充精度圈
        if (0 != controller._radius) {
            controller.accuracyCircle = controller.drawAccuracyCircle(point);
        }
        LatLonPoint latLonPoint = new LatLonPoint(point.latitude,
                point.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                "autonavi");
        controller.geocodeSearch.getFromLocationAsyn(query);
        (new Thread(new SearchResetTask(this))).start();
    }
}
