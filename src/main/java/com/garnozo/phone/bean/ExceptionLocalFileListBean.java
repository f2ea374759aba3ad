/*
 * Holds a list of string entries for local files; the no-argument constructor leaves the list null
 * until setLocalFIleList is called.
 */
package com.garnozo.phone.bean;

import java.util.List;

/**
 * 存储离开禁区或离开停车场的手机本地日志 文件
 * 
 */
public class ExceptionLocalFileListBean {
	private List<String> localFIleList;

	public ExceptionLocalFileListBean() {
		super();
	}

	public ExceptionLocalFileListBean(List<String> localFIleList) {
		super();
		this.localFIleList = localFIleList;
	}

	public List<String> getLocalFIleList() {
		return localFIleList;
	}

	public void setLocalFIleList(List<String> localFIleList) {
		this.localFIleList = localFIleList;
	}
}
