/*
 * Holds one driver name string for a link request, with a plain getter and setter.
 */
package com.garnozo.bussiness.bean;

public class LinkRequest {
	
	private String DriverName ;

	public String getDriverName() {
		return DriverName;
	}

	public void setDriverName(String driverName) {
		DriverName = driverName;
	}
}
