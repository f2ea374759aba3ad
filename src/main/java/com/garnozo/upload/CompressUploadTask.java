/*
 * Runs in the background: it zips a source directory into rootPath/zipName, posts the archive to
 * the upload URL, and on a "0" reply deletes the zip and the directory's top-level entries.
 */
package com.garnozo.upload;

import com.garnozo.bussiness.thread.BusinessTask;
import com.garnozo.log.Logger;
import com.garnozo.util.Zipper;

import java.io.File;
import java.util.ArrayList;

public class CompressUploadTask extends BusinessTask {

	private String mRootPath;
	private String mFolderName;
	private String mSourceDir;
	private String mUploadUrl; //上传压缩文件的地址
	
	
	public CompressUploadTask(String rootPath,String zipName,String sourceDir,String uploadUrl) {
		this.mRootPath = rootPath;
		this.mFolderName = zipName;
		this.mSourceDir = sourceDir;
		this.mUploadUrl = uploadUrl;
	}
	
	private void compressAndUpload(){
		Zipper zipper = new Zipper(mRootPath,mFolderName);
		File dirFile = new File(mSourceDir);
		// A missing source directory is created and the run ends, so there is nothing to upload
		// this time.
		if(!dirFile.exists()){
			dirFile.mkdirs();
			return ;
		}
		
		zipper.zipDirectory(mSourceDir);
		
		// The directory is listed after zipping, and an empty listing ends the run before any
		// upload.
		File[] files = dirFile.listFiles();
		if(files==null||files.length==0){
			return ;
		}
		
		String zipPath = mRootPath+"/"+mFolderName;
		
		ArrayList<String> uploadFiles = new ArrayList<String>();
		uploadFiles.add(zipPath);
		
		String reslut = null;
		
		try {
			
			Logger.log(2, "上传压缩文件url:"+mUploadUrl);
			
			// Any exception leaves reslut null, so the finally block keeps every file.
			reslut = HttpUtil.uploadFiles(mUploadUrl, null, uploadFiles);
			
			Logger.log(2,"reslut:"+reslut);
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// the server answers "0" on success; only then are the sources and the zip removed
			if("0".equals(reslut)){
				// Only top-level entries are removed, and File.delete fails on a subdirectory that
				// is not empty.
				for(File compressFile:files){
					compressFile.delete();
				}
				
				File zipFile = new File(zipPath);
				if(zipFile.exists()&&zipFile.isFile()){
					Logger.log(2, "zip . delete");
					zipFile.delete();
				}
			}
		}
	}
			
	
	@Override
	public void run() {
		compressAndUpload();
	}
	

}
