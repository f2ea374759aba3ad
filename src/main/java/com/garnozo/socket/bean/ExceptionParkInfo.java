/*
 * Records one abnormal parking entry: its own ID, the device's ID and name, and a creation date
 * kept as an unparsed string.
 */
package com.garnozo.socket.bean;

public class ExceptionParkInfo {
	private String AbnormalID;
	private String DeviceID;
	private String DeviceName;
	private String CreateDate;
	public String getAbnormalID() {
		return AbnormalID;
	}
	public void setAbnormalID(String abnormalID) {
		AbnormalID = abnormalID;
	}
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
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	/**
	 * Prints all four fields in declaration order, showing null for any field that was never set.
	 */
	@Override
	public String toString() {
		return "ExceptionParkInfo [AbnormalID=" + AbnormalID + ", DeviceID=" + DeviceID + ", DeviceName=" + DeviceName
				+ ", CreateDate=" + CreateDate + "]";
	}
	
}
