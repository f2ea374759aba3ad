/*
 * Receiver for MapController results: POI lists, located places and failures identified by the
 * three error codes below.
 */
package com.garnozo.phone.map;

import java.util.ArrayList;

public interface PlaceListener {
    final public static int ERROR_LOCATION = 1;
    final public static int ERROR_POI = 2;
    final public static int ERROR_GEOCODE = 3;

    public void onError(int error);

    public void onPoiResults(ArrayList<PlaceInfo> list);

    public void onLocated(PlaceInfo place);

    public void onPlaceSelected(PlaceInfo p);
}
