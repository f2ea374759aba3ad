/*
 * Presents a local storage path as a device: the path serves as name, IP and ID, and the type is
 * location. Link status, volume and brightness are fixed values, and the setters ignore their
 * input.
 */
package com.garnozo.bean;

public class LocationDevice extends DeviceBean{

	private String Path;

	public LocationDevice(String path){
		Path = path;
	}

	@Override
	public String getDriverName() {
		return Path;
	}

	@Override
	public String getIP() {
		return Path;
	}

	@Override
	public String getDriverID() {
		return Path;
	}

	@Override
	public int getLinkStatus() {
		return DeviceBean.STATUS_UNLINK_DEVICE;
	}

	@Override
	public int getDriverType() {
		return DeviceBean.TYPE_DEVICE_LOCATION;
	}

	@Override
	public String getChannelID() {
		// A path device has no channel, so this returns an empty string rather than null.
		return "";
	}

	@Override
	public int getVolume() {
		return 0;
	}

	@Override
	public int getBrightness() {
		return 0;
	}

	@Override
	public void setVolume(int v) {
		
	}

	@Override
	public void setBrightness(int b) {
		
	}

}
