/*
 * Holds an update result with the same OTAStatus, DeviceID, URL and FileName fields as
 * OtaUpdateCheckBack, plus a Status code and a Description. Every field is mutable and starts as 0
 * or null.
 */
package com.garnozo.socket.bean;

public class OtaResultBean {
    private int OTAStatus;
    private String DeviceID;
    private String URL;
    private String FileName;
    private int Status;
    private String Description;

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public int getOTAStatus() {
        return OTAStatus;
    }

    public void setOTAStatus(int OTAStatus) {
        this.OTAStatus = OTAStatus;
    }


    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     * Prints all six fields in declaration order; null strings appear as the text null, so the
     * output works even before every field is set.
     */
    @Override
    public String toString() {
        return "OtaResultBean [OTAStatus=" + OTAStatus + ", DeviceID=" + DeviceID + ", URL=" + URL + ", FileName=" + FileName + ", Status=" + Status + ", Description=" + Description + "]";
    }
}
