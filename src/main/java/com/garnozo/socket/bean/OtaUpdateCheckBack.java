/*
 * Holds an update-check reply: an integer OTAStatus, the device ID, a URL string and a file name,
 * all set through plain setters with no checks.
 */
package com.garnozo.socket.bean;

public class OtaUpdateCheckBack {
    private int OTAStatus;
    private String DeviceID;
    private String URL;
    private String FileName;

    public int getOTAStatus() {
        return OTAStatus;
    }

    public void setOTAStatus(int OTAStatus) {
        this.OTAStatus = OTAStatus;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    /**
     * Prints the four fields in declaration order, showing unset ones as null.
     */
    @Override
    public String toString() {
        return "OtaUpdateCheckBack [OTAStatus=" + OTAStatus + ", DeviceID=" + DeviceID + ", URL=" + URL + ", FileName=" + FileName + "]";
    }
}
