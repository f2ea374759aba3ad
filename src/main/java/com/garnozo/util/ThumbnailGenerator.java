package com.garnozo.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 视频缩略图
 */
public class ThumbnailGenerator {
	private ThumbnailGenerator() {
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * 取视频的一帧存为JPEG缩略图；取不到帧或写不成时返回false
	 */
	public static boolean generate(String videoPath, String thumbPath) {
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
		if (bitmap == null) {
			return false;
		}
		try {
			FileOutputStream out = new FileOutputStream(thumbPath);
			try {
				return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		} finally {
			bitmap.recycle();
		}
	}
}
