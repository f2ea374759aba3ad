/*
 * Static helpers for storage paths and free space. getAppDirectory creates an app folder under the
 * external storage root, and the image, video and OTA folder getters build subfolder paths from
 * it. getFolderByType maps a type number to one of those folders and creates it if it is missing.
 * The other methods return platform directories, report whether external storage is mounted, or
 * give free bytes.
 */
package com.garnozo.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class StorageUtil {
	/**
	 * 工具类不允许实例化的做法
	 */
	private StorageUtil() {
		// Throwing here also blocks instantiation through reflection, which the private modifier
		// alone does not stop.
		throw new UnsupportedOperationException("cannot be instantiated");
	}
	
	/**
	 * 是否有外部存储设备 sdcard
	 * @return 是否有外部存储设备
	 */
	public static boolean isSdCardMounted() {
	    return android.os.Environment.getExternalStorageState()
	            .equals(android.os.Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * 判断是否支持多存储卡  --- 暂时只支持一个，所以总是返回false
	 * @return 是否支持多存储卡
	 */
	public static boolean isMultiStorageSupported() {
		return false;
	}
	
	/**
	 * 获取外部存储根目录
	 * @return 外部存储根目录 e.g. /storage/sdcard/
	 */
	public static String getExternalStorageRoot() {
		File sdCardPath = Environment.getExternalStorageDirectory();
		// The File is concatenated as its path, so the result ends with one separator, e.g.
		// /storage/sdcard/.
		return sdCardPath + File.separator;
	}
	
	/**
	 * 获取应用程序的私有文件目录
	 * e.g. /data/data/packageName/files/
	 * @param context
	 * @return	应用程序的私有文件目录的路径
	 */
	public static String getFilesDirPath(Context context) {
	    return context.getFilesDir().getPath();
	}
	
	/**
	 * 获得Download目录的位置
	 * e.g. /storage/sdcard/Download
	 * @param context
	 * @return	Download目录的路径
	 */
	public static String getDownloadDirPath(Context context) {
	    return Environment.getExternalStoragePublicDirectory(
         Environment.DIRECTORY_DOWNLOADS).getPath();
	 
	}
	
	/**
	 * 获得 文件目录的可用存储空间大小(byte)
	 * @param path
	 * @return	可用存储空间大小	--> byte
	 */
	public static long getAvailableStorageSize(String path) {       
        // Paths under the external root are measured there; every other path is measured on the
        // data directory rather than on its own filesystem.
        final String storagePath = path.startsWith(StorageUtil.getExternalStorageRoot()) ? 
                StorageUtil.getExternalStorageRoot() : Environment.getDataDirectory().getAbsolutePath();
        StatFs stat = new StatFs(storagePath);
        long blockSize = stat.getBlockSize();
        // Four blocks are held back from the count. For example, blockSize 4096 with 1000 free
        // blocks gives 996 * 4096 = 4079616 bytes, and fewer than 4 free blocks give a negative
        // result.
        long availableBlocks = stat.getAvailableBlocks() - 4L;
        return availableBlocks * blockSize;
    }
	
	
	public static String getRootDirPath() {
	    return Environment.getRootDirectory().getAbsolutePath();
	}
	
	
	public static String getExternalCacheDirPath(Context context) {
	    // getExternalCacheDir returns null when external storage is unavailable, and getPath then
	    // throws a NullPointerException.
	    return context.getExternalCacheDir().getPath();
	}
	
	/**
	 * 获取应用程序在外部存储卡中根目录
	 * @return 应用程序在外部存储卡中根目录
	 */
	public static String getAppDirectory() {
		String appFolder = StorageUtil.getExternalStorageRoot() + "acmecar" + File.separator;
		File appFolderFile = new File(appFolder);
		
		//创建应用程序文件根目录
		if (!appFolderFile.isDirectory()) {
			// mkdir creates only the last path level, so this depends on the external root
			// existing; the path is returned even if creation fails.
			appFolderFile.mkdir();
		}
		// getPath drops the trailing separator, which is why the folder getters add File.separator
		// again.
		return appFolderFile.getPath();
	}
	
	/**
	 * 获取图片文件文件夹
	 * @return 图片文件文件夹路径
	 */
	public static String getImageFolder() {
		//程序文件根目录
		String appFolder = getAppDirectory();
		//文件夹路径
		String imageFolder = appFolder + File.separator + "imageFolder" + File.separator;
		return imageFolder;
	}
	
	/**
	 * 获取视频文件文件夹
	 * @return 视频文件文件夹路径
	 */
	public static String getVideoFolder() {
		//程序文件根目录
		String appFolder = getAppDirectory();
		//文件夹路径
		String videoFolder = appFolder + File.separator + "videoFolder" + File.separator;
		return videoFolder;
	}
	
	/**
	 * 获取Ota文件文件夹
	 * @return Ota文件文件夹路径
	 */
	public static String getOtaFolder() {
		//程序文件根目录
		String appFolder = getAppDirectory();
		//文件夹路径
		String imageFolder = appFolder + File.separator + "otaFolder" + File.separator;
		return imageFolder;
	}
	
	/**
	 * 根据类型文件类型编号获取文件夹
	 * @param type 文件类型
	 * @return 文件夹路径，文件夹类型编号有错误时为null
	 */
	public static String getFolderByType(int type) {
		String folder = null;
		File file = null;
		switch (type) {
		case 0: {
			folder = StorageUtil.getVideoFolder();
			file = new File(folder);
			//如果对应文件夹不存在，则创建一个
			if (!file.exists()) {
				// mkdirs also creates the acmecar level if needed; its boolean result is ignored.
				file.mkdirs();
			}
			// Reassigning from File.getPath strips the trailing separator that the folder getter
			// added.
			folder = file.getPath();
			break;
		}
		
		case 1: {
			folder = StorageUtil.getImageFolder();
			file = new File(folder);
			//如果对应文件夹不存在，则创建一个
			if (!file.exists()) {
				file.mkdirs();
			}
			folder = file.getPath();
			break;
		}
		
		case 10: {
			folder = StorageUtil.getOtaFolder();
			file = new File(folder);
			//如果对应文件夹不存在，则创建一个
			if (!file.exists()) {
				file.mkdirs();
			}
			folder = file.getPath();
			break;
		}

		// Only 0, 1 and 10 are mapped; any other type returns null without touching the disk.
		default:
			return null;
		}
		return folder;
	}
}
