/*
 * Instruction with the fixed type "ota_update_comfirm" that carries a device ID, a URL and a file
 * name.
 */
package com.garnozo.bussiness.bean;

public class OTAUpdateComfirmInstruction extends InstructionRequest {
	private String DeviceID ;
	private String URL ;
	private String FileName ;
	
	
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
	 * Prints the three own fields but not the inherited type.
	 */
	@Override
	public String toString() {
		return "OTAUpdateComfirmInstruction [DeviceID=" + DeviceID + ", URL="
				+ URL + ", FileName=" + FileName + "]";
	}
	
	/**
	 * Only subclasses or classes in the same package can change the type afterwards, since the
	 * inherited setter is protected.
	 */
	public OTAUpdateComfirmInstruction() {
		setType("ota_update_comfirm");
	}
	
	
	
	
}
