/*
 * Carries an OTA download's device ID, URL and file name, plus progress and status integers. When
 * an instance is built from an OtaUpdateResponse, the three string getters read from that response
 * and ignore the local fields. Without a response, they return whatever the setters stored.
 */
package com.garnozo.phone.bean;

import com.garnozo.bussiness.bean.OtaUpdateResponse;

public class OtaDownFromPhoneBean {
	private String DeviceID, URL, FileName;
	private int file_down_progress;
	private int file_down_status;
	/**
	 * Null unless the one-argument constructor is used; whether it is null picks the source of
	 * every string getter.
	 */
	private OtaUpdateResponse mOtaUpdateResponse = null;

	public OtaDownFromPhoneBean() {
		super();
	}

	public OtaDownFromPhoneBean(OtaUpdateResponse mOtaUpdateResponse) {
		super();
		this.mOtaUpdateResponse = mOtaUpdateResponse;
	}

	public int getFile_down_progress() {
		return file_down_progress;
	}

	public void setFile_down_progress(int file_down_progress) {
		this.file_down_progress = file_down_progress;
	}

	public int getFile_down_status() {
		return file_down_status;
	}

	public void setFile_down_status(int file_down_status) {
		this.file_down_status = file_down_status;
	}

	/**
	 * Example: on an instance built with a response, setDeviceID("a") changes nothing visible;
	 * this still returns the response's ID.
	 */
	public String getDeviceID() {
		return (mOtaUpdateResponse == null) ? DeviceID : mOtaUpdateResponse
				.getDeviceID();
	}

	public String getURL() {
		return (mOtaUpdateResponse == null) ? URL : mOtaUpdateResponse
				.getURL();
	}

	public String getFileName() {
		return (mOtaUpdateResponse == null) ? FileName : mOtaUpdateResponse
				.getFileName();
	}

	public void setDeviceID(String deviceID) {
		DeviceID = deviceID;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

}
