/*
 * Builds HTTP-facing descriptors for the images and videos held in a FileCache, pairing each file
 * with its thumbnail (or the file itself) and the given server IP. Files of size zero are left
 * out. Each populate call appends to the lists already built.
 */
package com.garnozo.files;

import com.garnozo.bean.FileBean;
import com.garnozo.bean.HttpFile;

import java.util.ArrayList;

public class HttpFileList {

	private ArrayList<HttpFile> images = new ArrayList<HttpFile>();
	private ArrayList<HttpFile> videos = new ArrayList<HttpFile>();
	
	public HttpFileList(){
	}

	public void populate(FileCache cache, String ip) {
		ArrayList<FileBean> files = cache.getFiles(0);
		for (int i = 0; i < files.size(); i++) {
			FileBean file = files.get(i);
			
			// 大小为0的文件不会加进来
			if(file.getSize()>0){
				HttpFile f = new HttpFile(files.get(i),cache.resolveThumbnail(file),ip);
				
				images.add(f);
			}
			
		}
		
		files = cache.getFiles(2);
		for (int i = 0; i < files.size(); i++) {
			FileBean file = files.get(i);
			
			if(file.getSize()>0){
				HttpFile f = new HttpFile(files.get(i),cache.resolveThumbnail(file),ip);
				
				videos.add(f);
			}
		}
	}

	/**
	 * Returns the live list and null for any type other than 0 and 2; audio has no list here.
	 */
	public ArrayList<HttpFile> getFiles(int type) {
		ArrayList<HttpFile> files = null;
		
		switch(type){
		case 0:
			files = images;
			break;
		case 2:
			files = videos;
			break;
		}
		
		return files;
	}
}
