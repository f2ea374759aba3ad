package com.garnozo.phone.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.garnozo.env.ServerManager;
import com.garnozo.phone.R;
import com.garnozo.task.TaskExecutor;
import com.garnozo.upload.CompressUploadTask;
import com.garnozo.util.DeviceInfo;
import com.garnozo.util.StorageUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Uploads the app's logs. When enabled, uploadLog builds a URL with buildLogUrl and runs a
 * CompressUploadTask on a new TaskExecutor, giving it the app directory, the name "log.zip", the
 * cache log directory and that URL. The enabled flag is static, so setEnabled switches uploads off
 * for every caller.
 */
public class UpdateLogger {

	private static boolean enabled = true;

	public static void setEnabled(boolean enabled) {
		UpdateLogger.enabled = enabled;
	}

	private static final String logTag="UpdateLogInfo";
 
	public static void uploadLog(Context context, String userName) {
		if (enabled == true) {
			TaskExecutor executor = new TaskExecutor(1);
			String url = buildLogUrl(context, userName);
			CompressUploadTask task = new CompressUploadTask(
					StorageUtil.getAppDirectory(), "log.zip",
					StorageUtil.getExternalCacheDirPath(context) + "/log", url);
			executor.execute(task);
		}
	}

	@SuppressLint("SimpleDateFormat")
    public static String buildLogUrl(Context context, String userName) {
		// The pattern uses only digits and hyphens, so the time value needs no URL encoding.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		Date date = new Date(System.currentTimeMillis());
		String time = sdf.format(date);
		String channel = context.getResources()
				.getString(R.string.CHANNEL_NAME);
		// Only userName is encoded, so "a b" becomes "a%20b"; the device id, brand and channel are
		// inserted as they are, and devicetype is always 1.
		String url = ServerManager.config.getDataServerUrl()
				+ "/chaus_dataservice/servlet/FileServiceServlet?"
        + "deviceid=" + DeviceInfo.getUniqueDeviceId(context) + "&" + "time="
				+ time + "&" + "brand=" + DeviceInfo.getBrand() + "&"
				+ "devicetype=" + 1 + "&" + "channelid="
				+ channel + "&" + "useid=" + Uri.encode(userName);
		Log.i("aaa", "update url string ：" + url);
		return url;
	}
}
