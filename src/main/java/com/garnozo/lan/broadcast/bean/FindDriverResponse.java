/*
 * Reply to a "search" broadcast, typed "DriverInfo" at construction, that describes one driver
 * unit by its name, ID and channel ID, along with its current volume and brightness. The three
 * strings stay null and the two ints stay 0 until set. A receiver therefore cannot tell an unset
 * volume or brightness from a real 0.
 */
package com.garnozo.lan.broadcast.bean;

/**
 * 车机信息，回应搜索
 */
public class FindDriverResponse extends BroadcastBase {

    private String DriverName;
    private String DriverID;
    private String ChannelID;
    private int mVolume;
    private int mBrightness;

    public FindDriverResponse() {
        setType("DriverInfo");
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getDriverID() {
        return DriverID;
    }

    public void setDriverID(String driverID) {
        DriverID = driverID;
    }

    public String getChannelID() {
        return ChannelID;
    }

    public void setChannelID(String channelID) {
        ChannelID = channelID;
    }

    public int getmVolume() {
        return mVolume;
    }

    public void setmVolume(int mVolume) {
        this.mVolume = mVolume;
    }

    public int getmBrightness() {
        return mBrightness;
    }

    public void setmBrightness(int mBrightness) {
        this.mBrightness = mBrightness;
    }
}
