package com.garnozo.socket.bean;

/**
 * One file entry of a server reply (park files, pushed photo): its URL and name, filled by Gson.
 */
public class FileInfo {
	private String Url;
	private String FileName;
	public String getUrl() {
		return Url;
	}
	public String getFileName() {
		return FileName;
	}
}
