/*
 * Receives fixes from the AMapLocationClient that MapLocationSource starts. Only fixes with error
 * code 0 reach the map's location layer, but any non-null fix stores city and cityCode for
 * searchPoi and then stops and destroys the client. A null fix or a missing map listener reports
 * ERROR_LOCATION.
 */
package com.garnozo.phone.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LocationCallback implements AMapLocationListener {
    final MapController controller;

    LocationCallback(MapController controller) {
        this.controller = controller;
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        if (this.controller.locationListener != null && aLocation != null) {
            if (aLocation.getErrorCode() == 0) {
                this.controller.locationListener.onLocationChanged(aLocation);
            }
            controller.city = aLocation.getCity();
            controller.cityCode = aLocation.getCityCode();
            controller.stopLocation();
        } else {
            if (this.controller.listener != null) {
                this.controller.listener.onError(PlaceListener.ERROR_LOCATION);
            }
        }
    }
}
