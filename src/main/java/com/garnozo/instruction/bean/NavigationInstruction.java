/*
 * Four strings, Type, Action, Lat and Lng, each with a plain getter and setter. The coordinates
 * stay strings, so no parsing or range check happens here, and any field may be null until set.
 */
package com.garnozo.instruction.bean;

public class NavigationInstruction {

    private String Type;
    private String Action;
    private String Lat;
    private String Lng;

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

}
