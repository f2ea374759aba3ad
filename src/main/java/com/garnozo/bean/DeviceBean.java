/*
 * Abstract device description shared by car and local-path devices, with link-status and
 * device-type codes kept as int constants. Devices sort by driver name through compareTo, which
 * throws NullPointerException if either name is null.
 */
package com.garnozo.bean;

public abstract class DeviceBean  implements Comparable<DeviceBean>{

	public static final int STATUS_UNLINK_DEVICE = 0;
	public static final int STATUS_LINKED_DEVICE = 1;
	public static final int STATUS_LINKING_DEVICE = 2;
	public static final int TYPE_DEVICE_CAR = 0;

	public static final int TYPE_DEVICE_LOCATION = 1;
	
	public abstract String getDriverName();
	
	public abstract String getIP();
	
	public abstract String getDriverID();
	
	public abstract int getLinkStatus();
	
	public abstract int getDriverType();
	
	public  abstract String getChannelID();
	
	public abstract int getVolume();
	
	public abstract int getBrightness();
	
	public abstract void setVolume(int v);
	
	public abstract void setBrightness(int b);
	
	/**
	 * Does nothing by default; CarDevice overrides it, while LocationDevice does not, so status
	 * changes on a location device are ignored.
	 */
	public  void changeLinkStatus(int status){

	}

	@Override
	public int compareTo(DeviceBean another) {
		return this.getDriverName().compareTo(another.getDriverName());
	}
}
