/*
 * Reads the four module counters from StatisticsCounter for the given user and posts them, in one
 * request, to the server's car-statistics path.
 */
package com.garnozo.phone.stats;

import android.content.Context;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.garnozo.env.ServerManager;
import com.garnozo.phone.util.HttpUtils;
import com.garnozo.phone.util.LogUtils;
import com.garnozo.util.StatisticsCounter;

import java.util.HashMap;
import java.util.Map;

/**
 * 车机各模块使用次数的统计上传：StatisticsCounter 记下的音乐、拍照、导航、文件列表次数
 */
public class UserStats {

	public static void report(Context context, String username) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_name", username);
		// Counts are sent as decimal strings; the counters are only read here, never reset.
		params.put("music_num", StatisticsCounter.getMusicCount(context) + "");
		params.put("photograph_num", StatisticsCounter.getPhotographCount(context) + "");
		params.put("navigation_num", StatisticsCounter.getNavigationCount(context) + "");
		params.put("file_list_num", StatisticsCounter.getFileListCount(context) + "");
		// The reply arrives in the callback: success only logs the body, and a failure is dropped
		// without a retry or a log entry.
		HttpUtils.post(ServerManager.config.getBaseUrl() + ServerManager.CAR_STATISTICS_PATH, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						LogUtils.infoWithTag("kelvo", "车机统计上传:" + responseInfo.result);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
					}
				});
	}
}
