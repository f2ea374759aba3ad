/*
 * Holds a reply made of a list of ExceptionParkInfo entries plus a status and a description; the
 * list is shared by reference and stays null until set.
 */
package com.garnozo.socket.bean;

import java.util.List;

public class ExceptionParkRsultInfo {
	private List<ExceptionParkInfo> AbnormalList;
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
	public List<ExceptionParkInfo> getAbnormalList() {
		return AbnormalList;
	}
	public void setAbnormalList(List<ExceptionParkInfo> abnormalList) {
		AbnormalList = abnormalList;
	}
	
}
