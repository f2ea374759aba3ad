/*
 * Listener that AMap's PoiSearch calls for searches started by MapController.searchPoi. It
 * converts each returned POI into a PlaceInfo and hands the list to the controller's
 * PlaceListener.
 */
package com.garnozo.phone.map;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

class PoiCallback implements PoiSearch.OnPoiSearchListener {
    final MapController controller;

    PoiCallback(MapController controller) {
        this.controller = controller;
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // On success (AMap's 1000) every returned POI becomes a PlaceInfo in order, so an empty result still
        // delivers an empty list. Otherwise ERROR_POI is reported.
        ArrayList<PlaceInfo> list = new ArrayList<PlaceInfo>();
        if (code == AMapException.CODE_AMAP_SUCCESS && result != null) {
            ArrayList<PoiItem> poiItems = result.getPois();
            // Keeps the order AMap returned; one page holds at most 20 items because searchPoi
            // sets that page size.
            for (int index = 0; index < poiItems.size(); index++) {
                PlaceInfo info = new PlaceInfo(poiItems.get(index));
                list.add(info);
            }
            // The listener is checked only after the list is built, so the conversion runs even
            // when no one receives it.
            if (this.controller.listener != null) {
                this.controller.listener.onPoiResults(list);
            }
        } else {
            if (this.controller.listener != null) {
                this.controller.listener.onError(PlaceListener.ERROR_POI);
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }
}
