/*
 * Plain holder for a chosen place, with name, province, city, district and coordinates, built from
 * a reverse-geocode result or a POI search item and handed to PlaceListener. Setters let callers
 * adjust the fields afterwards.
 */
package com.garnozo.phone.map;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 地址的包装类， 经纬度， 省市区县（乡）
 * 
 */
public class PlaceInfo {
    private String city;
    private String name;
    private String district;
    private String province;
    private double latitude;
    private double longitude;

    /**
     * name is the formatted full address. Coordinates come from the query point rather than the
     * address, so they equal the point where the marker was placed; callers check result for null
     * first.
     */
    public PlaceInfo(RegeocodeResult result) {
        RegeocodeAddress address = result.getRegeocodeAddress();
        this.city = address.getCity();
        this.district = address.getDistrict();
        this.name = address.getFormatAddress();
        this.province = address.getProvince();
        LatLonPoint llp = result.getRegeocodeQuery().getPoint();
        this.latitude = llp.getLatitude();
        this.longitude = llp.getLongitude();
    }

    /**
     * name is the POI title and coordinates are the POI's own location; getLatLonPoint is read
     * twice and must not be null.
     */
    public PlaceInfo(PoiItem result) {
        this.city = result.getCityName();
        // district holds the item's administrative area name.
        this.district = result.getAdName();
        this.name = result.getTitle();
        this.province = result.getProvinceName();
        this.latitude = result.getLatLonPoint().getLatitude();
        this.longitude = result.getLatLonPoint().getLongitude();
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String c) {
        this.city = c;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String n) {
        this.name = n;
    }

    public String getDistrict() {
        return this.district;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String d) {
        this.district = d;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Builds a semicolon-separated debug string such as
     * city:X;District:Y;Name:Z;Latitude:39.9;Longitude:116.4; province is left out.
     */
    public String summary() {
        String res = "city:" + this.city;
        res += ";District:" + this.district;
        res += ";Name:" + this.name;
        res += ";Latitude:" + this.latitude;
        res += ";Longitude:" + this.longitude;
        return res;
    }
}
