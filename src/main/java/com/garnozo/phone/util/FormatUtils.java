package com.garnozo.phone.util;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class FormatUtils {

	//将文件大小转换为可读文件
	public static String formatFileSize(long size) {
		// "#.00" always gives two decimals and drops a leading zero. 1536 gives "1.50KB", 512
		// gives "512.00B" and 512 KB gives ".50MB". Zero is handled separately as "0B".
		DecimalFormat df = new DecimalFormat("#.00");
		return (size != 0) ? ((size < 1024) ? (df.format((double) size) + "B") : (size < 1048576) ? (df
				.format((double) size / 1024) + "KB") : (size < 1073741824) ? (df
				.format((double) size / 1048576) + "MB")
				: (df.format((double) size / 1073741824) + "GB"))
				: "0B";
	}

	//将时间长度转为可读格式
	@SuppressLint("SimpleDateFormat")
	public static String formatDuration(long duration) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(duration);
		SimpleDateFormat sdf = null;
		// HH is used from 60 whole minutes. The millis are formatted as a clock time in
		// UTC, so 90000 ms gives "01:30" in every time zone.
		if (duration / (60 * 1000) >= 60) {
			sdf = new SimpleDateFormat("HH:mm:ss");
		} else {
			sdf = new SimpleDateFormat("mm:ss");
		}
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		return sdf.format(c.getTime());
	}
}
