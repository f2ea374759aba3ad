/*
 * Indexes local media files by type, by id and by path, and can create and track a thumbnail file
 * for each video. addFile puts a file at the front of its type list and into both maps. The remove
 * methods undo this, and removeById and removeByPath also delete the file on disk. When thumbnails
 * are on, the paths of type 3 files are queued, and deletePendingFiles later deletes those that
 * are not keys of filesById. Thumbnails share filesById with ordinary files but stay out of the
 * type lists and idByPath.
 */
package com.garnozo.files;

import com.garnozo.bean.FileBean;
import com.garnozo.bean.LocationFile;
import com.garnozo.log.Logger;
import com.garnozo.util.ThumbnailGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FileCache {

	private ArrayList<FileBean> images = new ArrayList<FileBean>();
	private ArrayList<FileBean> videos = new ArrayList<FileBean>();
	private ArrayList<FileBean> audios = new ArrayList<FileBean>();

	private HashMap<String, FileBean> filesById = new HashMap<String, FileBean>();
	private HashMap<String, String> idByPath = new HashMap<String, String>();

	/**
	 * Maps a video's path to the id of its thumbnail entry in filesById; it is filled only for
	 * videos.
	 */
	private HashMap<String, String> thumbIdByPath = new HashMap<String, String>();

	/**
	 * Paths queued for type 3 files, consumed and cleared by deletePendingFiles.
	 */
	private ArrayList<String> pendingDeleteList = new ArrayList<String>();

	private boolean genThumbnail = false;

	public FileCache() {

	}

	public FileCache(boolean genThumbnail) {
		this.genThumbnail = genThumbnail;
	}

	public void addFile(FileBean file) {
		switch (file.getFileType()) {
		case 1:

			// Inserting at index 0 keeps each list newest first.
			audios.add(0, file);
			break;
		case 2:
			videos.add(0, file);

			// 产生缩略图
			if(genThumbnail){
			String path = file.getPath();
			// The thumbnail sits beside the video; for /a/b.mp4 it is /a/b.mp4.thumbail.
			File thumbFile = new File(path
					+ ThumbnailConfig.thumbnailSuffix);
			// An empty thumbnail file is treated as absent and generated again.
			if (!thumbFile.exists() || thumbFile.length() <= 0) {
				ThumbnailGenerator.generate(path, thumbFile.getPath());
			}
			LocationFile thumbnailFile = new LocationFile(thumbFile);
			filesById.put(thumbnailFile.getFileID(), thumbnailFile);
			
			
			thumbIdByPath.put(file.getPath(), thumbnailFile.getFileID());
			}
			break;
		case 0:
			images.add(0, file);
			break;
		case 3:
			if (genThumbnail) {
				pendingDeleteList.add(file.getPath());
			}
			break;
		default:
			// Unknown types return here, so they are never put into either map.
			return;
		}

		filesById.put(file.getFileID(), file);
		idByPath.put(file.getPath(), file.getFileID());
	}

	public void removeFile(FileBean file) {
		if(!filesById.containsKey(file.getFileID())){
			return;
		}

		// Works from the stored bean, so the type and path used are the ones that were indexed.
		FileBean fileExist = filesById.get(file.getFileID());
		switch (fileExist.getFileType()) {
		case 1:
			audios.remove(fileExist);
			break;
		case 2:
			videos.remove(fileExist);

			// 移除缩略图
			if (genThumbnail && thumbIdByPath.containsKey(fileExist.getPath())) {
				String thumbId = thumbIdByPath.remove(fileExist.getPath());

				filesById.remove(thumbId);
				
			}
			break;

		case 0:
			images.remove(fileExist);

			break;

		case 3:
			if (genThumbnail) {
				pendingDeleteList.add(file.getPath());
			}
			break;
		default:
			break;
		}

		filesById.remove(fileExist.getFileID());
		idByPath.remove(fileExist.getPath());
	}

	public FileBean getFile(String fileId) {
		if (filesById.containsKey(fileId)) {
			return filesById.get(fileId);
		}

		return null;
	}

	/**
	 * Callers have already taken the file out of filesById and idByPath. This deletes the file
	 * itself, drops it from its type list and, for a video, also removes the thumbnail's entries
	 * and deletes the thumbnail file.
	 */
	private void removeFromLists(FileBean file) {
		file.delete();
		switch (file.getFileType()) {
		case 0:
			images.remove(file);
			break;
		case 1:
			audios.remove(file);
			break;
		case 2:
			videos.remove(file);

			// 删除缩略图
			if (genThumbnail && thumbIdByPath.containsKey(file.getPath())) {
                String thumbId = thumbIdByPath.remove(file.getPath());
                FileBean thumbnail = filesById.remove(thumbId);
                if (thumbnail != null) {
                	thumbnail.delete();
                }
			}

			break;
		}
	}

	public void removeById(String id) {
		if (filesById.containsKey(id)) {
			FileBean file = filesById.remove(id);

			if (idByPath.containsKey(file.getPath())) {
				idByPath.remove(file.getPath());
			}
			Logger.log(">>>>>>>>>>>>", id);
			removeFromLists(file);
		} else {
			Logger.log(">>>>>>>>>>>>", "not " + id);
		}
	}

	public void removeByPath(String path) {
		if (idByPath.containsKey(path)) {
			// Both maps are cleared here because removeFromLists only handles the lists and
			// thumbnails.
			String id = idByPath.remove(path);
			FileBean file = filesById.remove(id);

			removeFromLists(file);
		}
	}

	public void clear() {
		images.clear();
		audios.clear();
		videos.clear();
		filesById.clear();
		idByPath.clear();

		pendingDeleteList.clear();
	}

	/**
	 * Returns the live internal list, not a copy, and null for any type other than 0, 1 and 2.
	 */
	public ArrayList<FileBean> getFiles(int type) {
		ArrayList<FileBean> files = null;
		switch (type) {
		case 0:
			files = images;
			break;
		case 1:
			files = audios;
			break;
		case 2:
			files = videos;
			break;
		}

		return files;
	}

	/**
	 * Only videos ever get a thumbnailIdByPath entry, so types 0 and 1 get the file itself; type 3
	 * and unknown types get null.
	 */
	public FileBean resolveThumbnail(FileBean file) {

		// returns the thumbnail when one is known, otherwise the file itself
		switch (file.getFileType()) {
		case 1:
		case 0:
		case 2:
			if (genThumbnail) {
				String path = file.getPath();
				if (thumbIdByPath.containsKey(path)) {
					String id = thumbIdByPath.get(path);
					return filesById.get(id);
				}
			}
			return file;
		}

		return null;
	}

	/**
	 * Does nothing when thumbnails are off, since the queue is only filled in that case.
	 */
	public void deletePendingFiles() {
		if (!genThumbnail) {
			return;
		}

		for (int i = 0; i < pendingDeleteList.size(); i++) {
			String thumbnail = pendingDeleteList.get(i);
			if (!filesById.containsKey(thumbnail)) {
				File fileObj = new File(thumbnail);

				if (fileObj.exists()) {
					fileObj.delete();
				}
			}
		}

		pendingDeleteList.clear();
	}

}
