/*
 * Holds a list of strings that stays null until set, and toString prints the list's contents.
 */
package com.garnozo.socket.bean;

import java.util.List;

public class FileInfoList {

	private List<String> FileList;

	public List<String> getFileList() {
		return FileList;
	}

	public void setFileList(List<String> fileList) {
		FileList = fileList;
	}

	@Override
	public String toString() {
		return "FileInfoList [FileList=" + FileList + "]";
	}
}
