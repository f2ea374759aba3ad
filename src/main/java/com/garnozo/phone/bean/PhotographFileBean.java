/*
 * Adapts a socket FileInfo to the FileBean shape. Path, thumbnail and name come from the FileInfo,
 * while type, size and date are fixed at 0, 0 and an empty string.
 */
package com.garnozo.phone.bean;

import com.garnozo.bean.FileBean;
import com.garnozo.socket.bean.FileInfo;

public class PhotographFileBean extends FileBean{
	
	private FileInfo mFileInfo;
	
	/**
	 * Leaves mFileInfo null, so the FileInfo-backed getters need an instance made with the other
	 * constructor.
	 */
	public PhotographFileBean() {
		super();
	}

	public PhotographFileBean(FileInfo fileInfo) {
		super();
		this.mFileInfo = fileInfo;
	}

	@Override
	public String getPath() {
		return mFileInfo.getUrl();
	}

	@Override
	public int getFileType() {
		return 0;
	}

	@Override
	public String getFileName() {
		return mFileInfo.getFileName();
	}

	@Override
	public String getThumbnail() {
		return mFileInfo.getUrl();
	}

	@Override
	public long getSize() {
		return 0;
	}

	@Override
	public String getDate() {
		return "";
	}

	@Override
	public String getFileID() {
		// The ID is the FileInfo's hash code rendered as decimal text.
		return mFileInfo.hashCode()+"";
	}
	


}
