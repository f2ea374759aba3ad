/*
 * Listener that AMap's GeocodeSearch calls for the controller's reverse-geocode queries, sent by
 * map taps, addPositionMarker and setMarkerAndReverseGeocode. A successful result becomes a
 * PlaceInfo handed to the controller's PlaceListener through onLocated. The listener is read when
 * the callback runs, so setListener may come after a query is issued.
 */
package com.garnozo.phone.map;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

class GeocodeCallback implements GeocodeSearch.OnGeocodeSearchListener {
    final MapController controller;

    GeocodeCallback(MapController controller) {
        this.controller = controller;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // AMap's code 1000 is success. Any other code or a null result reports ERROR_GEOCODE
        // when a listener is set.
        if (code == AMapException.CODE_AMAP_SUCCESS && result != null) {
            // PlaceInfo takes its coordinates from the query point, so the place matches where the
            // marker was put.
            PlaceInfo info = new PlaceInfo(result);
            if (this.controller.listener != null) {
                this.controller.listener.onLocated(info);;
            } else if (this.controller.listener != null) {
                this.controller.listener.onPlaceSelected(info);
            }
        } else {
            if (this.controller.listener != null) {
                this.controller.listener.onError(PlaceListener.ERROR_GEOCODE);
            }
        }
    }
}
