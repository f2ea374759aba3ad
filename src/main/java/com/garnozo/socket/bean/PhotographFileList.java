/*
 * Groups the FileInfo entries for one device, identified by ID and name, with a creation date kept
 * as an unparsed string. The File list is stored by reference and stays null until set.
 */
package com.garnozo.socket.bean;

import java.util.List;

public class PhotographFileList {
	private String DeviceID;
	private String DeviceName;
	private String CreateDate;
	private List<FileInfo> File;
	
	
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public List<FileInfo> getFile() {
		return File;
	}
	public void setFile(List<FileInfo> file) {
		File = file;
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
	
}
