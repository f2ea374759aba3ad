/*
 * Response to an OTA update carrying a status code, device ID, URL and file name, with the type
 * preset to "ota_update_response". The type can still be overwritten, because the inherited
 * setType is public.
 */
package com.garnozo.bussiness.bean;

public class OtaUpdateResponse extends InstructionResponse {
    /**
     * Raw int that defaults to 0; no status values are defined here.
     */
    private int OTAStatus;
    private String DeviceID;
    private String URL;
    private String FileName;

    public OtaUpdateResponse() {
        setType("ota_update_response");
    }

    public int getOTAStatus() {
        return OTAStatus;
    }

    public void setOTAStatus(int oTAStatus) {
        OTAStatus = oTAStatus;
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

    public void setURL(String uRL) {
        URL = uRL;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    /**
     * Log lines appear under the label OtaUpdateCheckBack, so search for that rather than the
     * class name.
     */
    @Override
    public String toString() {
        return "OtaUpdateCheckBack [OTAStatus=" + OTAStatus + ", DeviceID=" + DeviceID + ", URL=" + URL + ", FileName="
                + FileName + "]";
    }
}
