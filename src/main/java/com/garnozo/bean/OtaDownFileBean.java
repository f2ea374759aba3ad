/*
 * Minimal FileBean that carries only a path and a file name. Type is always 0, size is 0, and
 * thumbnail, date and ID are null. The no-argument constructor leaves both path and name null.
 */
package com.garnozo.bean;

public class OtaDownFileBean extends FileBean{

	private String path;
	private String fileName;
	
	public OtaDownFileBean()
	{
	}
	
	public OtaDownFileBean(String path,String fileName)
	{
		this.path=path;
		this.fileName=fileName;
	}
	
	@Override
	public String getPath() {
		return path;
	}

	@Override
	public int getFileType() {
		return 0;
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public String getThumbnail() {
		return null;
	}

	@Override
	public long getSize() {
		return 0;
	}

	@Override
	public String getDate() {
		return null;
	}

	@Override
	public String getFileID() {
		return null;
	}

}
