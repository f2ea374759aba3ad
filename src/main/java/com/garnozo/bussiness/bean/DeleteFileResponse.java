/*
 * Adds a list of deletion strings to the ResponseBean fields; the getter returns the stored list
 * itself, null until set.
 */
package com.garnozo.bussiness.bean;

import java.util.ArrayList;

public class DeleteFileResponse extends ResponseBean {
	
	private ArrayList<String> mDelFileList ;

	public ArrayList<String> getmDelFileList() {
		return mDelFileList;
	}

	public void setmDelFileList(ArrayList<String> mDelFileList) {
		this.mDelFileList = mDelFileList;
	}
}
