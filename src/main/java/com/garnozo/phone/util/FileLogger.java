/*
 * Sends a message to logcat under the tag "thh" and appends the same message to xb.log under
 * basePath, which CrashHandler reads back into its crash reports.
 */
package com.garnozo.phone.util;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {
	public static String basePath = Environment.getExternalStorageDirectory()
			.getPath() + "/Android/";
	public static final int LEVEL_DEBUG = 1;
	public static final int LEVEL_INFO = 2;
	public static final int LEVEL_ERROR = 3;

	@SuppressLint("SimpleDateFormat")
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * An unknown level skips logcat but is still written to the file. For example, log(LEVEL_INFO,
	 * "videoData", "init") appends <yyyy-MM-dd HH:mm:ss>:[videoData]init followed by \r\n.
	 */
	public static void log(int logLevel, String TAG, String log) {
		switch (logLevel) {
		case LEVEL_DEBUG:
			Log.d("thh", TAG + "\n" + log + "\n");

			break;

		case LEVEL_INFO:
			Log.i("thh", TAG + "\n" + log + "\n");

			break;

		case LEVEL_ERROR:
			Log.e("thh", TAG + "\n" + log + "\n");

			break;
		}
		log = "[" + TAG + "]" + log;
		FileLogger.writeToFile(log);
	}

	/**
	 * The file is opened in append mode and closed on each call; any failure to create or write it
	 * is silently dropped.
	 */
	private static void writeToFile(String log) {
		FileWriter fileWriter = null;
		try {
			File file = new File(basePath + "/xb.log");
			if (!file.exists()) {
				file.createNewFile();
			}
			fileWriter = new FileWriter(file, true);
			fileWriter.append(dateFormat.format(new Date()) + ":" + log.toString() + "\r\n");
		} catch (Exception e) {
		} finally {
			if (fileWriter != null) {
				try {
					fileWriter.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
