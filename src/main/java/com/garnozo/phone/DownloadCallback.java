/*
 * Mirrors xUtils download callbacks into the activity. The database is written only while
 * activity.database is non-null. Cancellation and failure both clear activity.downloading and
 * refresh the pause button.
 */
package com.garnozo.phone;

import android.os.Message;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.garnozo.phone.bean.OtaDownFromPhoneBean;

import java.io.File;

/**
 * Tracks one bean's download: each state is written to the database under its device ID, then
 * relayed to downloadHandler as message 1, 2 or 3.
 */
class DownloadCallback extends RequestCallBack<File> {
    final CarOtaDownLoaderManagerActivity activity;
    private final OtaDownFromPhoneBean bean;

    DownloadCallback(CarOtaDownLoaderManagerActivity activity, OtaDownFromPhoneBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onCancelled() {
        // Cancelling touches neither the database nor downloadHandler, so the stored status keeps
        // whatever value was last written.
        super.onCancelled();
        Log.i("aa", "onCancelled ");
        activity.downloading = false;
        activity.updatePauseButton(activity.downloading);
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        if (activity.database != null) {
            // Success stores progress 100 and status 1. Failure stores status 2, and each loading
            // tick stores status 0.
            activity.dbHelper.updateDownloadProgress(activity.database, bean.getDeviceID(), 100);
            activity.dbHelper.updateDownloadStatus(activity.database, bean.getDeviceID(), 1);
        }
        activity.downloadHandler.sendEmptyMessage(3);
    }

    @Override
    public void onFailure(HttpException exception, String strMsg) {
        if (activity.database != null) {
            activity.dbHelper.updateDownloadStatus(activity.database, bean.getDeviceID(), 2);
        }
        activity.downloadHandler.sendEmptyMessage(2);
        Log.i("aa", "onFailure ");
        activity.downloading = false;
        activity.updatePauseButton(activity.downloading);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // The percent is truncated: 512 of 2048 bytes gives 25, and 2047 of 2048 gives 99. With a
        // total of 0 the double division yields NaN or Infinity, which the cast turns into 0 or
        // Integer.MAX_VALUE.
        int CURRENTPROGRESS = (int) ((current * 1.0) / total * 100);
        if (activity.database != null) {
            activity.dbHelper.updateDownloadProgress(activity.database, bean.getDeviceID(), CURRENTPROGRESS);
            // Because every progress tick rewrites status 0, a row left at 2 by an earlier failure
            // goes back to 0 once loading resumes.
            activity.dbHelper.updateDownloadStatus(activity.database, bean.getDeviceID(), 0);
        }
        Log.i("aa", "reloading progress:" + CURRENTPROGRESS);
        // The percent travels as an Integer in msg.obj, and OtaDownloadHandler casts it back.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = CURRENTPROGRESS;
        activity.downloadHandler.sendMessage(msg);
    }

}
