/*
 * LocationSource that AMap calls to start and stop the my-location layer. activate stores the
 * map's listener and starts an AMapLocationClient in high-accuracy mode whose fixes go to
 * LocationCallback; deactivate stops and destroys it.
 */
package com.garnozo.phone.map;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps2d.LocationSource;

class MapLocationSource implements LocationSource {
    final MapController owner;

    MapLocationSource(MapController owner) {
        this.owner = owner;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        owner.locationListener = listener;
        // A running client is kept, so repeated activation does not start a second one.
        // LocationCallback destroys the client after its first fix, so further fixes need a new
        // client from a later activate.
        if (owner.locationClient == null) {
            owner.locationClient = new AMapLocationClient(this.owner.appContext);

            owner.locationOption = new AMapLocationClientOption();
            owner.locationOption.setInterval(60 * 1000);
            // 设置定位监听
            owner.locationClient.setLocationListener(this.owner.amapLocationListener);
            // 设置为高精度定位模式
            owner.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置是否只定位一次,默认为false
            owner.locationOption.setOnceLocation(false);
            // 设置定位参数
            owner.locationClient.setLocationOption(this.owner.locationOption);
            // 启动定位
            owner.locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        owner.locationListener = null;
        if (owner.locationClient != null) {
            owner.locationClient.stopLocation();
            owner.locationClient.onDestroy();
        }
        // Nulled unconditionally, as stopLocation does, so the next activate builds a new client.
        owner.locationClient = null;
    }
}
