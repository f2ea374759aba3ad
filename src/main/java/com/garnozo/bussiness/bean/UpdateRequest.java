/*
 * Holds one URL string for an update request, null until setUrl is called.
 */
package com.garnozo.bussiness.bean;

public class UpdateRequest {
	
	private String Url ;

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}
}
