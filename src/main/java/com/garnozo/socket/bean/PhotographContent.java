/*
 * Holds the reply to a photograph request: the photograph's ID string, an integer status and a
 * description, all unset until their setters run.
 */
package com.garnozo.socket.bean;

public class PhotographContent {

	private String PhotographID;
	private int Status;
	private String Description;

	public String getPhotographID() {
		return PhotographID;
	}

	public void setPhotographID(String photographID) {
		PhotographID = photographID;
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
