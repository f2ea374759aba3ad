/*
 * Holds one mutable info_context string behind a plain getter and setter.
 */
package com.garnozo.phone.bean;

public class Describe {
	private String info_context;

	public String getInfo_context() {
		return info_context;
	}

	public void setInfo_context(String info_context) {
		this.info_context = info_context;
	}
}
