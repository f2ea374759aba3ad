/*
 * Carries the business payload fields of a message as a mutable holder with no logic: fence lists,
 * bound devices, user identity, a URL, status, interval and a coordinate pair. Lists are stored
 * and returned by reference, so callers share the same list object. Reference fields stay null and
 * numeric fields stay 0 until set.
 */
package com.garnozo.socket.bean;

import java.util.List;

public class BusinessContext {
	private String Description;
	/**
	 * FenceList and FenceAreaList share an element type but are independent lists with their own
	 * accessors.
	 */
	private List<ElectricalFenceBean> FenceList;
	private List<ElectricalFenceBean> FenceAreaList;
	private List<BindDeviceInfo> DeviceList;
	private String UserName;
	private String Identify;
	private String Url;

	/**
	 * Status and Interval are plain ints with no range checks.
	 */
	private int Status;
	private int Interval;
	/**
	 * lat and lng default to 0.0 when never set.
	 */
	private double lat;
	private double lng;
	/**
	 * dev_status and DeviceStatus are two separate fields with their own accessors; setting one
	 * leaves the other unchanged.
	 */
	private int dev_status;
	private int DeviceStatus;

	public int getDev_status() {
		return dev_status;
	}

	public void setDev_status(int dev_status) {
		this.dev_status = dev_status;
	}

	public int getDeviceStatus() {
		return DeviceStatus;
	}

	public void setDeviceStatus(int deviceStatus) {
		DeviceStatus = deviceStatus;
	}

	public int getInterval() {
		return Interval;
	}

	public void setInterval(int interval) {
		Interval = interval;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public List<ElectricalFenceBean> getFenceAreaList() {
		return FenceAreaList;
	}

	public void setFenceAreaList(List<ElectricalFenceBean> fenceAreaList) {
		FenceAreaList = fenceAreaList;
	}

	public List<ElectricalFenceBean> getFenceList() {
		return FenceList;
	}

	public void setFenceList(List<ElectricalFenceBean> fenceList) {
		FenceList = fenceList;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public List<BindDeviceInfo> getDeviceList() {
		return DeviceList;
	}

	public void setDeviceList(List<BindDeviceInfo> deviceList) {
		DeviceList = deviceList;
	}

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
}
