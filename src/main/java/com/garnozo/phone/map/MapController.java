/*
 * Drives an AMap 2D MapView for picking a place: a main marker moved by taps or setters, an
 * optional position marker, an accuracy circle and the my-location layer. Location flows from
 * MapLocationSource through an AMapLocationClient to LocationCallback, which records the city code
 * that POI search uses. Chosen points are reverse-geocoded and keywords searched asynchronously;
 * GeocodeCallback and PoiCallback turn the answers into PlaceInfo objects for the one
 * PlaceListener set by setListener. The helper classes share state through this class's
 * package-visible fields.
 */
package com.garnozo.phone.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.poisearch.PoiSearch;
import android.util.Log;
import com.garnozo.phone.R;

/**
 * 
 * 控制类，首先完成地理坐标到地址的查询。 然后跟进相关地址查找周边的信息。
 * 
 */
public class MapController {
    /**
     * Field initializers run before this body, so the tap, location and geocode listeners handed
     * to the map already exist. setLocationSource comes before setMyLocationEnabled(true), which
     * lets the map call activate on MapLocationSource to start locating.
     */
    public MapController(MapView v, Context context) {
        this.appContext = context;
        this.mapView = v;
        this.map = this.mapView.getMap();
        this.map.setOnMapClickListener(mapClick);
        this.marker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.end))));
        this.map.getUiSettings().setMyLocationButtonEnabled(false); // 设置默认定位按钮是否显示，非必需设置。
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        // The near-zero stroke and transparent fill hide the default accuracy ring around the
        // location dot.
        myLocationStyle.strokeWidth(0.000001f);//设置圆形的边框粗细
        this.map.setMyLocationStyle(myLocationStyle);
        this.map.setLocationSource(this.locationSource); // 设置定位监听
        this.map.setMyLocationEnabled(true); // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        this.map.getUiSettings().setZoomControlsEnabled(false); // 隐藏缩放按钮
        this.map.moveCamera(CameraUpdateFactory.zoomTo(16));
        this.geocodeSearch = new GeocodeSearch(this.appContext);
        this.geocodeSearch.setOnGeocodeSearchListener(this.geocodeListener);
    }

    /**
     * The query is scoped by cityCode, which stays null until LocationCallback gets a fix. It asks
     * for the first page of up to 20 results, delivered to PoiCallback, and each call replaces
     * poiSearch.
     */
    public void searchPoi(String city, String key) {
        PoiSearch.Query query = new PoiSearch.Query(key, "", this.cityCode);
        query.setPageSize(20);
        query.setPageNum(0);
        Log.e("jikni", key);
        this.poiSearch = new PoiSearch(appContext, query);
        this.poiSearch.setOnPoiSearchListener(this.poiListener);
        this.poiSearch.searchPOIAsyn();
    }

    /**
     * Uses the city recorded from the last location fix.
     */
    public void searchPoi(String key) {
        this.searchPoi(this.city, key);
    }

    /**
     * Moves the main marker only; unlike a tap it neither geocodes nor redraws the accuracy
     * circle.
     */
    public void setMarkerPosition(PlaceInfo info) {
        LatLng point = new LatLng(info.getLatitude(), info.getLongitude());
        this.marker.setPosition(point);
    }

    public void setListener(PlaceListener listener) {
        this.listener = listener;
    }

    /**
     * Destroying and nulling the client lets MapLocationSource.activate build a fresh one on the
     * next activation; a repeat call does nothing.
     */
    public void stopLocation() {
        if (this.locationClient != null) {
            this.locationClient.onDestroy();
            this.locationClient = null;
        }
    }

    public Circle addCircle(CircleOptions options) {
        return this.map.addCircle(options);
    }
    
    /**
     * 添加marker
     */
    public void addHeadMarker(Context mContext) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View markerView = inflater.inflate(R.layout.map_marker_head_view, null);
        markerView.setClickable(false);
        MarkerOptions mo = new MarkerOptions();
        mo.icon(BitmapDescriptorFactory.fromView(markerView));
        this.marker = map.addMarker(mo);
        Log.d("op", "getAnchorV:"+mo.getAnchorV()+"  getAnchorU:"+mo.getAnchorU());
    }

    /**
     * 添加自定义定位 marker
     */
    public void addPositionMarker(Context mContext, LatLng mLatLng) {

        // Draws a separate position marker and an accuracy circle, then requests the address of
        // the point. The result arrives on geocodeListener. The new marker replaces the previous one.
        if (map == null||geocodeSearch == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View markerView = inflater.inflate(R.layout.map_marker_head_view, null);
        
        ImageView ivHead = (ImageView) markerView.findViewById(R.id.iv_map_marker_head);
        ImageView ivAnchor = (ImageView) markerView.findViewById(R.id.iv_map_marker_head_anchor);
        ivHead.setImageResource(R.drawable.iv_map_marker_head_car_postion);
        ivAnchor.setImageResource(R.drawable.iv_map_marker_head_car_anchor);
        
        MarkerOptions mo = new MarkerOptions();
        mo.icon(BitmapDescriptorFactory.fromView(markerView));
        
        if (this.positionMarker != null) {
            this.positionMarker.remove();
        }
        Marker mPositionMarker = map.addMarker(mo);
        this.positionMarker = mPositionMarker;
        mPositionMarker.setPosition(mLatLng);
        
        // Drawn even when the radius is 0, unlike the tap path, which skips the circle in that
        // case.
        this.accuracyCircle = drawAccuracyCircle(mLatLng);
        
        LatLonPoint latLonPoint = new LatLonPoint(mLatLng.latitude, mLatLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);

    }

    /**
     * 移动地图视角到指定位置及 缩放大小
     * @param mLatLng 目标位置
     * @param zoomLevel 缩放级别
     */
    public void moveCameraTo(LatLng mLatLng,int zoomLevel) {
        if (this.map != null) {
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, zoomLevel));
        }
    }
    
    
    /**
     * 获取当前位置
     */
    public Location getMyLocation() {
        return this.map != null ? map.getMyLocation():null;
    }
    
    /**
     * 更改默认marker 
     */
    public void setLocationMarkerView(Context mContext) {
        // anchor(0.5, 1.0) pins the bottom centre of the inflated view to the location; fill and
        // stroke hide the accuracy ring as in the constructor.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View lmMarkerView = inflater.inflate(R.layout.map_marker_head_mylocation_view, null);
        MyLocationStyle mls = new MyLocationStyle();
        mls.myLocationIcon(BitmapDescriptorFactory.fromView(lmMarkerView));
        mls.radiusFillColor(Color.argb(0, 0, 0, 0));
        mls.strokeWidth(0.000001f);       
        mls.anchor(0.5f,1.0f);
        map.setMyLocationStyle(mls);
    }

    /**
     *移动Marker到指定坐标并对该位置进行反向地理编码
     */
    public void setMarkerAndReverseGeocode(LatLng mLatLng) {

        // Works like a tap without the 500 ms debounce or the accuracy circle; the address arrives
        // in GeocodeCallback.
        if (this.marker == null||geocodeSearch == null) {
            return;
        }
        
        //设置Marker位置
        this.marker.setPosition(mLatLng);
        
        LatLonPoint latLonPoint = new LatLonPoint(mLatLng.latitude, mLatLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);

    }

    /**
     * 画出精度圈
     * @param point 当前点坐标
     * @return  当前精度圈对象
     */
    Circle drawAccuracyCircle(LatLng point) {

        // Removing first keeps at most one accuracy circle on the map, since callers store the
        // returned circle.
        removeCircle();

        // circleOptions is a shared field, so a stroke colour set on an earlier call stays if
        // _appContext is null now.
        if (_appContext != null) {
            circleOptions.strokeColor(this._appContext.getResources().getColor(R.color.text_color_title_blue));
        }
        circleOptions.strokeWidth(2);
        circleOptions.center(point);
        // _radius is in metres; with the default 0 the circle has no visible area.
        circleOptions.radius(_radius);
        Circle accuracy = addCircle(circleOptions);
        // A fill alpha of 100 out of 255 leaves the map visible beneath; setStrokeWidth(1)
        // overrides the 2 given in the options.
        accuracy.setFillColor(Color.argb(100, 0, 0, 100));
        accuracy.setStrokeWidth(1);
        
        return accuracy;
    }

    public Circle accuracyCircle;
    double _radius;
    private Context _appContext;

    // 设置精度圈半径以及取边框颜色所用的 Context
    public void setCircleRadius(double radius, Context appContext) {
        // A radius of 0 turns off the circle on map taps; addPositionMarker still draws one.
        _radius = radius;
        _appContext = appContext;
    }

    /**
     * 移除精度圈
     */
    private void removeCircle() {
        // accuracyCircle is left pointing at the removed circle; callers overwrite it with the new
        // one.
        if (accuracyCircle != null) {
            accuracyCircle.remove();
        }
    }
    /**
     * city and cityCode come from the latest fix via LocationCallback and feed searchPoi.
     */
    String city;
    String cityCode;
    /**
     * The main marker moved by taps, setMarkerPosition and setMarkerAndReverseGeocode;
     * addHeadMarker replaces it.
     */
    Marker marker;
    private Marker positionMarker;
    Context appContext;
    private MapView mapView;
    private AMap map;
    private PoiSearch poiSearch;
    GeocodeSearch geocodeSearch;
    /**
     * Single receiver for geocode, POI and error callbacks; each callback checks it for null
     * first.
     */
    PlaceListener listener = null;

    /**
     * Set by MapClickHandler when a tap is accepted and cleared 500 ms later by SearchResetTask on
     * another thread.
     */
    boolean searching;

    /**
     * 地图定位接口
     */
    private LocationSource locationSource = new MapLocationSource(this);

    /**
     * AMapLocationClientOption object
     */
    AMapLocationClientOption locationOption;

    /**
     * AMapLocationClient
     */
    AMapLocationClient locationClient;

    /**
     * 控制地图定位属性
     */
    LocationSource.OnLocationChangedListener locationListener;

    /**
     * 控制地理编码属性
     */
    private GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeCallback(this);;

    /**
     * 控制POI检索属性
     */
    private PoiSearch.OnPoiSearchListener poiListener = new PoiCallback(this);;

    /**
     * 控制地理定位属性
     */
    AMapLocationListener amapLocationListener = new LocationCallback(this);

    /**
     * 选择地址所需监听的点击事件
     */
    private AMap.OnMapClickListener mapClick = new MapClickHandler(this);
    
    private CircleOptions circleOptions = new CircleOptions();
}
