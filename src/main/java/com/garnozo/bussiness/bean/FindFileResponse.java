/*
 * Collects HttpFile entries from an HttpFileList into a response list and hands them back as
 * FileBean items.
 */
package com.garnozo.bussiness.bean;

import com.garnozo.bean.FileBean;
import com.garnozo.bean.HttpFile;
import com.garnozo.files.HttpFileList;

import java.util.ArrayList;

public class FindFileResponse extends ResponseBean {
	private ArrayList<HttpFile> List = new ArrayList<>();
	
	/**
	 * Appends rather than replaces, so repeated calls add up; a null result from getFiles adds
	 * nothing.
	 */
	public void setFindFile(HttpFileList fileList, int type){
	    ArrayList<HttpFile> fileInfoList = fileList.getFiles(type);
	    if(fileInfoList != null) {
	        List.addAll(fileInfoList);
        }
    }

	public ArrayList<FileBean> getList() {
	    // Builds a fresh list on every call, so adding to the result leaves the stored list
	    // unchanged.
	    ArrayList<FileBean> bean = new ArrayList<>();
	    bean.addAll(List);
		return bean;
	}

	public void setList(ArrayList<HttpFile> list) {
		List = list;
	}
}
