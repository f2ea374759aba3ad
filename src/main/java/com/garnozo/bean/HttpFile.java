package com.garnozo.bean;

public class HttpFile extends FileBean {

	private String FileID;
	private int FileType;
	private String FileName;
	private String Thumbnail;

	private long FileSize;
	private String Data;
	private String Url;
	
	private String filePath;
	
	public HttpFile(FileBean file, FileBean Thumbnail, String ip){
		FileID = file.getFileID();
		FileType = file.getFileType();
		FileName = file.getFileName();
		FileSize = file.getSize();
		Data = file.getDate();
		
		Url = "http://"  + ip + ":9999/" + FileID;
		// Uses the thumbnail's own ID when one is given, else falls back to the file's ID, so the
		// thumbnail URL equals the file URL.
		if(Thumbnail != null){
			this.Thumbnail = "http://" + ip+ ":9999/" + Thumbnail.getFileID();
		}else{
			this.Thumbnail = "http://"  + ip + ":9999/" + FileID;
		}
		filePath = file.getPath();
		filePath = filePath.split("://",2)[1];
	}

	/**
	 * the source file's path without its scheme
	 * @return
	 */
	public String getFilePath(){
		return filePath;
	}
	
	@Override
	public String getPath() {
		return Url;
	}

	@Override
	public int getFileType() {
		return FileType;
	}

	@Override
	public String getFileName() {
		return FileName;
	}

	@Override
	public String getThumbnail() {
		return Thumbnail;
	}

	@Override
	public long getSize() {
		return FileSize;
	}

	@Override
	public String getDate() {
		return Data;
	}

	@Override
	public String getFileID() {
		return FileID;
	}

}
