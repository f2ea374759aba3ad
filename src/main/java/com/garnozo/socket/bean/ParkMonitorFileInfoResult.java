/*
 * Holds a reply listing FileInfo entries with a status code and a description; the list is kept
 * and returned by reference and stays null until set.
 */
package com.garnozo.socket.bean;

import java.util.List;

public class ParkMonitorFileInfoResult {
	private List<FileInfo> 	FileList;
	private int				Status;
	private String			Description;
	public List<FileInfo> getFileList() {
		return FileList;
	}
	public void setFileList(List<FileInfo> fileList) {
		FileList = fileList;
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
