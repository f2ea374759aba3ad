/*
 * Holds the fields of a login reply: user name, user ID, identify, device status, active device,
 * device name, a status code and a description. The string fields start as empty strings and the
 * two int fields start at 0, so unset values read as these defaults rather than null. Each field
 * has a plain getter and setter.
 */
package com.garnozo.socket.bean;

public class LoginBackInfoBean {

	private String UserName = "";

	private String UserID = "";

	private String Identify = "";

	private int DeviceStatus = 0;

	private String ActiveDevice = "";

	private String DeviceName = "";

	private int Status = 0;

	private String Description = "";

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getIdentify() {
		return Identify;
	}

	public void setIdentify(String identify) {
		Identify = identify;
	}

	public int getDeviceStatus() {
		return DeviceStatus;
	}

	public void setDeviceStatus(int deviceStatus) {
		DeviceStatus = deviceStatus;
	}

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

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String userID) {
		UserID = userID;
	}

	@Override
	public String toString() {
		// Lists all eight fields in declaration order inside one bracketed line.
		return "LoginBackInfoBean [UserName=" + UserName + ", UserID="
				+ UserID + ", Identify=" + Identify + ", DeviceStatus="
				+ DeviceStatus + ", ActiveDevice=" + ActiveDevice
				+ ", DeviceName=" + DeviceName + ", Status=" + Status
				+ ", Description=" + Description + "]";
	}

}
