/*
 * A navigation destination, written only through setters; nothing in the class reads the fields
 * back.
 */
package com.garnozo.bussiness.bean;

/**
 * 导航请求：目的地的经纬度和名称
 */
public class NavigationRequest {
	private double Latitude;

	private double Longitude;

	private String Name;

	public void setLatitude(double latitude) {
		Latitude = latitude;
	}

	public void setLongitude(double longitude) {
		Longitude = longitude;
	}

	public void setName(String name) {
		Name = name;
	}
}
