/*
 * Carries an abnormal-record ID and two file name strings, each with a plain getter and setter,
 * and toString renders all three fields in one bracketed line.
 */
package com.garnozo.phone.bean;

/**
 * 异常信息中的日志文件信息
 * 
 */


public class ExceptionParkFIleBean {
	private String AbnormalID; // 当前异常ID

	private String File_0; // 本地生成的定位日志文件名
	

	private String File_1; // 上传数据时生成的文件名
	

	public String getAbnormalID() {
		return AbnormalID;
	}

	public void setAbnormalID(String abnormalID) {
		AbnormalID = abnormalID;
	}

	public String getFile_0() {
		return File_0;
	}

	public void setFile_0(String file_0) {
		File_0 = file_0;
	}

	public String getFile_1() {
		return File_1;
	}

	public void setFile_1(String file_1) {
		File_1 = file_1;
	}

	@Override
	public String toString() {
		return "ExceptionParkFIleBean [AbnormalID=" + AbnormalID + ", File_0="
				+ File_0 + ", File_1=" + File_1 + "]";
	}
}
