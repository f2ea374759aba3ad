/*
 * Abstract description of a media file, with category codes for image, audio, video and thumbnail
 * (-1 for unknown). It also holds a seat type telling whether the file is reached over HTTP or
 * locally, which is the only state kept here. Subclasses supply every other value.
 */
package com.garnozo.bean;

public abstract class FileBean {
	
	public static final int MULTIMEDIA_ACTIVITY_CLASSIFY_UNKOWN = -1;

	public static final int MULTIMEDIA_ACTIVITY_CLASSIFY_IMAGE = 0;  

	public static final int MULTIMEDIA_ACTIVITY_CLASSIFY_AUDIO = 1;
	
	public static final int MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO = 2;

	public static final int MULTIMEDIA_ACTIVITY_CLASSIFY_THUMBNAIL = 3;
	
	public static final int FILE_TYPE_FILE_TYPE_HTTP = 0;
	
	public static final int FILE_TYPE_FILE_TYPE_LOCATION = 1;
	
	/**
	 * Defaults to local; only setFileSeatType changes it, and any int is accepted.
	 */
	private int mFileSeat = FILE_TYPE_FILE_TYPE_LOCATION;
	
	public abstract String getPath();
	
	public abstract int getFileType();
	
	public abstract String getFileName();
	
	public abstract String getThumbnail();

	public abstract long getSize();

	public abstract String getDate();

	public abstract String getFileID();

	/**
	 * No-op unless a subclass overrides it, as LocationFile does.
	 */
	public void delete() {

	}

	public int getFileSeatType() {
		return mFileSeat;
	}

	public void setFileSeatType(int remote) {
		mFileSeat = remote;
	}

}
