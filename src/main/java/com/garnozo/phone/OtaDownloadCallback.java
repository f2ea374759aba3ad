/*
 * Bridges one xUtils file download to the OTA activity. Database writes go through dbHelper, keyed
 * by the device ID of the response given at construction. Handler messages 1, 2 and 3 carry
 * progress, failure and success to OtaProgressHandler.
 */
package com.garnozo.phone;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.garnozo.bussiness.bean.OtaUpdateResponse;

import java.io.File;

/**
 * Callbacks for one OTA file download. When the database is open, progress and status are written
 * under the response's device ID. Status 0 means in progress, 1 success, 2 failure. Every event is
 * also posted to handler.
 */
class OtaDownloadCallback extends RequestCallBack<File> {


    final OtaIntroduceActivity activity;

    private final OtaUpdateResponse response;

    OtaDownloadCallback(OtaIntroduceActivity activity, OtaUpdateResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        // 下载成功
        if (activity.database != null) {
            // Progress is written as 100 before status 1, so the stored row reads complete even if
            // no loading callback reported 100.
            activity.dbHelper.updateDownloadProgress(activity.database, response.getDeviceID(), 100);
            activity.dbHelper.updateDownloadStatus(activity.database, response.getDeviceID(), 1);
        }
        activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (activity.database != null) {
            activity.dbHelper.updateDownloadStatus(activity.database, response.getDeviceID(), 2);
        }
        // 下载失败
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Floating division, then truncation: 512 of 2048 bytes gives 0.25 * 100 = 25. With total
        // 0, a current of 0 gives NaN, which casts to 0, and a positive current gives infinity,
        // which casts to Integer.MAX_VALUE.
        int progress = (int) ((current * 1.0 / total) * 100);
        if (activity.database != null) {
            activity.dbHelper.updateDownloadProgress(activity.database, response.getDeviceID(), progress);
            activity.dbHelper.updateDownloadStatus(activity.database, response.getDeviceID(), 0);
        }

        // The percentage travels boxed in obj, and OtaProgressHandler casts it back to Integer for
        // message 1.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = progress;
        activity.handler.sendMessage(msg);
    }
}
