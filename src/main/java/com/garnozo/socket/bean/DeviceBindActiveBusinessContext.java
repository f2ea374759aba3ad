/*
 * Extends BusinessContext with an active device value and a device name; both start as empty
 * strings rather than null.
 */
package com.garnozo.socket.bean;

/**
 * 
 * Description:绑定设备返回的设备id和名称 
 */
public class DeviceBindActiveBusinessContext extends BusinessContext {
	private String ActiveDevice = "";

	private String DeviceName = "";

	public String getActiveDevice() {
		return ActiveDevice;
	}

	public void setActiveDevice(String activeDevice) {
		ActiveDevice = activeDevice;
	}

	public String getDeviceName() {
		return DeviceName;
	}

	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}

}
