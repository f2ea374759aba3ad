/*
 * Applies download events on the handler's thread. Message 1 carries an Integer percent and
 * updates the pause button, the stateManager progress and an ota.download broadcast. Messages 2
 * and 3 end the download and both broadcast progress -1, and message 3 also reloads the task list
 * from the database.
 */
package com.garnozo.phone;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garnozo.phone.util.ToastUtil;

class OtaDownloadHandler extends Handler {
    final CarOtaDownLoaderManagerActivity activity;

    OtaDownloadHandler(CarOtaDownLoaderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.downloading = true;
                activity.updatePauseButton(activity.downloading);
                int CURRENTPROGRESS = (Integer) msg.obj;
                Log.i("aa", "progress CURRENTPROGRESS:" + CURRENTPROGRESS);
                if (activity.stateManager != null) {
                    activity.stateManager.updateProgress(CURRENTPROGRESS);
                    // At 100 the stateManager is marked auto-cancel; success message 3 marks it
                    // again.
                    if (CURRENTPROGRESS == 100) {
                        activity.stateManager.markAutoCancel();
                    }
                }
                Intent intent = new Intent("action.intent.broadcast.ota.download");
                intent.putExtra("progress", CURRENTPROGRESS);
                activity.sendBroadcast(intent);
                // Any other progress messages already queued are removed, so a backlog of ticks is
                // skipped instead of replayed one by one.
                removeMessages(1);
                break;
            case 2:
                activity.updatePauseButton(false);
                if (activity.stateManager != null) {
                    activity.stateManager.markAutoCancel();
                }
                Intent failureIntent = new Intent("action.intent.broadcast.ota.download");
                // Because failure and success both send -1, receivers cannot tell them apart from
                // this extra alone.
                failureIntent.putExtra("progress", -1);
                activity.sendBroadcast(failureIntent);
                ToastUtil.showToastOnUiThread(activity, activity, "网络出错,请检查网络！");
                break;
            case 3:
                if (activity.stateManager != null) {
                    activity.stateManager.markAutoCancel();
                }
                Intent successIntent = new Intent("action.intent.broadcast.ota.download");
                successIntent.putExtra("progress", -1);
                activity.sendBroadcast(successIntent);
                ToastUtil.showToastOnUiThread(activity, activity, "下载成功！");
                // otaBeans is reloaded first, so the views refreshed afterwards include the row
                // that DownloadCallback stored with status 1.
                activity.otaBeans = activity.dbHelper.queryTasks(activity.database);
                activity.refreshViews(activity.finishedListView, activity.noFinishFileText);
                activity.adapter.replaceItems(activity.finishedBeans);
                break;
        }
    }
}
