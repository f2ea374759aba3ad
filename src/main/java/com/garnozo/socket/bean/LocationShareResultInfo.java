/*
 * Holds a location-share reply: a status code, a description and a URL string, each unset until
 * its setter runs.
 */
package com.garnozo.socket.bean;

public class LocationShareResultInfo {
	private String Description;
	private int Status;
	private String Url;

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}
}
