/*
 * Holds the status code and description returned for an instruction; Status is 0 and Description
 * null until set.
 */
package com.garnozo.socket.bean;

public class InstructResultInfo {

	private String Description;
	private int Status;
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
