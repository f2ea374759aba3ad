package com.garnozo.util;

/**
 * 文件目录工具
 */
public class FileUtil {
	private FileUtil() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 按类型编号取文件夹路径（0视频，1图片，10 OTA），编号有错误时为null
	 */
	public static String getDirPath(int type) {
		return StorageUtil.getFolderByType(type);
	}
}
