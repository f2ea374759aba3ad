/*
 * Holds one device's ID, name and integer status as a plain mutable record; fields start null or 0
 * until their setters run, and nothing checks the values.
 */
package com.garnozo.socket.bean;

public class BindDeviceInfo {
    private String DeviceID;
    private String DeviceName;
    private int DeviceStatus;

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public int getDeviceStatus() {
        return DeviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        DeviceStatus = deviceStatus;
    }

}
