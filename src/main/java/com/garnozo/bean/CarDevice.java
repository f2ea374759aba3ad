/*
 * Wraps a FindDriverResponse found on the network, plus its IP, as a DeviceBean. Name, ID and
 * channel are read from the response on each call, while volume and brightness are copied once
 * here and then kept locally, so setVolume and setBrightness change only this object. Link status
 * starts unlinked and changes only through changeLinkStatus.
 */
package com.garnozo.bean;

import com.garnozo.lan.broadcast.bean.FindDriverResponse;

public class CarDevice extends DeviceBean{

	private FindDriverResponse mCarDriver;
	
	private int mLinkStatus;
	private String mIP;
	
	private int mVolume;
	private int mBrightness;
	
	public CarDevice(FindDriverResponse car, String ip){
		mCarDriver = car;
		mIP = ip;
		mLinkStatus = STATUS_UNLINK_DEVICE;
		
		// car must be non-null, or construction throws NullPointerException here.
		mVolume = car.getmVolume();
		mBrightness = car.getmBrightness();
	}
	
	@Override
	public String getDriverName() {
		return mCarDriver.getDriverName();
	}

	@Override
	public String getIP() {
		return mIP;
	}

	@Override
	public String getDriverID() {
		return mCarDriver.getDriverID();
	}

	@Override
	public int getLinkStatus() {
		return mLinkStatus;
	}

	@Override
	public void changeLinkStatus(int status){
		mLinkStatus = status;
	}
	
	@Override
	public int getDriverType() {
		return DeviceBean.TYPE_DEVICE_CAR;
	}

	@Override
	public String getChannelID() {
		return mCarDriver.getChannelID();
	}

	@Override
	public int getVolume() {
		return mVolume;
	}

	@Override
	public int getBrightness() {
		return mBrightness;
	}

	@Override
	public void setVolume(int v) {
		mVolume = v;
	}

	@Override
	public void setBrightness(int b) {
		mBrightness = b;
	}

}
