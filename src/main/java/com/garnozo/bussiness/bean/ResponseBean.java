package com.garnozo.bussiness.bean;

/**
 * 回复的基类：Status 为 0 表示成功，Description 为说明
 */
public class ResponseBean {
	private int Status;

	private String Description;

	public int getStatus() {
		return Status;
	}
}
