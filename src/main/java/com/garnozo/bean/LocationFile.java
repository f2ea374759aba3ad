package com.garnozo.bean;

import android.annotation.SuppressLint;

import com.garnozo.log.Logger;

import java.io.File;
import java.sql.Timestamp;
import java.util.HashMap;

public class LocationFile extends FileBean{
	
	/**
	 * Maps lowercase extensions, including the leading dot, to category codes; it is public and
	 * mutable, so any entry added elsewhere affects every later classification.
	 */
	public static HashMap<String, Integer> fileTypeMap = new HashMap<String, Integer>();
	
	/**
     * two tables of mapping:
     *
     * one maps file extensions to a type, the other the known types to their names
     */

    private String mFileID;
    private File mfile;
    private int mType;
    /**
     * Keys are category codes as strings ("0" to "3"), and values are names; the constructor uses
     * it only to check that a code is known.
     */
    private static HashMap<String, String> type = new HashMap<String, String>();
	
	static{
		type.put(FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_AUDIO + "", "audio");
		type.put(FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO + "", "video");
		type.put(FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_IMAGE + "", "image");
		type.put(FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_THUMBNAIL + "", "thumbnail");
		
		fileTypeMap.put(".mp3",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_AUDIO);
        fileTypeMap.put(".wma",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_AUDIO);
        fileTypeMap.put(".wav",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_AUDIO);
        fileTypeMap.put(".midi",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_AUDIO);
        fileTypeMap.put(".ogg",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_AUDIO);
        fileTypeMap.put(".aac",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_AUDIO);
        fileTypeMap.put(".m4a",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_AUDIO);
        fileTypeMap.put(".ape",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_AUDIO);
        fileTypeMap.put(".flac",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_AUDIO);

        fileTypeMap.put(".flv",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".h264",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".ts",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".mkv",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".mp4",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".3gp",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".wmv",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".mpg",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".mpeg",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".avi",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".rmvb",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".mov",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".vob",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".mts",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".m2ts",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".m3u8",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".rm",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        fileTypeMap.put(".f4v",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO);
        
        fileTypeMap.put(".png",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_IMAGE);
        fileTypeMap.put(".bmp",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_IMAGE);
        fileTypeMap.put(".gif",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_IMAGE);
        fileTypeMap.put(".jpg",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_IMAGE);
        fileTypeMap.put(".jpeg",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_IMAGE);
        fileTypeMap.put(".apng",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_IMAGE);
        
        fileTypeMap.put(".thumbail",FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_THUMBNAIL);
	}
	
	public LocationFile(File file){
		mfile = file;
        mType = getFileType(file.getName());

        // only files of a known type get an ID
        if (mType >= 0 && type.containsKey(mType+"")) {
            // For example, "Song.MP3" gets type 1 and ID "Song.MP3", while "notes.txt" gets -1 and
            // keeps a null ID.
            mFileID = file.getName();
        }
        
	}

	@Override
	public String getPath() {
		return "file://" + mfile.getAbsolutePath();
	}

	@Override
	public int getFileType() {
		return mType;
	}

	@Override
	public String getFileName() {
		return mfile.getName();
	}

	@Override
	public String getThumbnail() {
		// A local file serves as its own thumbnail, so this equals getPath.
		return "file://" + mfile.getAbsolutePath();
	}

	@Override
	public long getSize() {
		// File.length returns 0 for a missing file, so the size cannot tell an empty file from an
		// absent one.
		return mfile.length();
	}

	@Override
	public String getDate() {
		// For a missing file lastModified is 0, which gives the epoch as a Timestamp string in
		// local time.
		long time = mfile.lastModified();
		Timestamp ts = new Timestamp(time);
		return ts.toString();
	}

    /**
     * get file type give the file name
     *
     * @param
     * @return
     */
    @SuppressLint("DefaultLocale")
	public  int getFileType(String filename) {
        // Starts as unknown (-1) and stays so for null, for names with no dot, or for an extension
        // not in the table.
        int result = FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_UNKOWN;

        if (null != filename){
            int typeIndex = filename.lastIndexOf('.');
            // Requiring index above 0 also rejects names such as ".mp3" whose only dot is first,
            // so hidden files stay unknown.
            if (typeIndex > 0) {
                Integer fileType = fileTypeMap.get(filename.substring(typeIndex).toLowerCase());
                // Audio, video and image are taken in the first branch; the else branch picks up
                // any other mapped code, e.g. "clip.thumbail" yields 3.
                if (fileType != null &&
                        (fileType == FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_AUDIO ||
                                fileType == FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_VIDEO ||
                                fileType == FileBean.MULTIMEDIA_ACTIVITY_CLASSIFY_IMAGE)) {
                    result = fileType;
                } else if (fileTypeMap.containsKey(filename.substring(typeIndex).toLowerCase()))
                    result = fileTypeMap.get(filename.substring(typeIndex).toLowerCase());
            }
        }
        return result;
    }

	@Override
	public String getFileID() {
		// Null for any file whose type was not recognised in the constructor.
		return mFileID;
	}
	@Override
	public void delete() {
		// Any exception thrown while checking or deleting, such as a SecurityException, is caught
		// and discarded.
		try{
			if(mfile != null && mfile.exists()){
				// The boolean result of File.delete is not checked, so the log line below is
				// written after the attempt either way.
				mfile.delete();

				Logger.log("asda>>>>>>>>>>>>>>>", mfile.getName());
			}else{
				Logger.log("asda>>>>>>>>>>>>>>>", "file not exist");
			}
		}catch(Exception e){
			
		} 
	}
}
