/*
 * Holds a single integer device status, defaulting to 0, with a toString for logging.
 */
package com.garnozo.socket.bean;

public class CarStatus {

	private int DeviceStatus;

	@Override
	public String toString() {
		return "CarStatus [DeviceStatus=" + DeviceStatus + "]";
	}

	public int getDeviceStatus() {
		return DeviceStatus;
	}

	public void setDeviceStatus(int deviceStatus) {
		DeviceStatus = deviceStatus;
	}
}
