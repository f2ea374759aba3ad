/*
 * Dispatches the OTA screen's handler messages. Message 0 closes the check progress dialog.
 * Message 1 pushes a download percentage to the progress dialog manager, the download record and a
 * broadcast. Messages 2 and 3 end a download after failure or success. Both end branches broadcast
 * progress -1 on the same action used for percentages, and they clear the activity's static
 * download task. Percentages come from OtaDownloadCallback; message 0 comes from the socket and
 * status callbacks.
 */
package com.garnozo.phone;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garnozo.phone.util.ToastUtil;

class OtaProgressHandler extends Handler {
    final OtaIntroduceActivity activity;

    OtaProgressHandler(OtaIntroduceActivity otaIntroduceActivity) {
        super();
        this.activity = otaIntroduceActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // Dropping any other queued 0 messages means several replies that arrive together
                // close the dialog once.
                removeMessages(0);
                // The lifecycle listener is flagged with setTimedOut(true) only when a progress
                // dialog exists to dismiss.
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                    activity.lifecycleListener.setTimedOut(true);
                }
                break;
            }
            case 1: {
                // 更新进度条
                int progress = (Integer) msg.obj;
                Log.i("aa", "progress  ota:" + progress);
                // OTA升级关于进度条的更新
                if (activity.otaRequestManager != null) {
                    activity.otaRequestManager.setProgress(progress);
                    // At 100 the progress dialog closes here, and messages 2 and 3 also dismiss
                    // it.
                    if (progress == 100) {
                        activity.otaRequestManager.dismiss();
                    }
                }
                // 消息更新进度
                if (activity.downloadRecordManager != null) {
                    activity.downloadRecordManager.updateProgress(progress);
                    if (progress == 100) {
                        // Once the download reaches 100, the download record is marked to
                        // auto-cancel.
                        activity.downloadRecordManager.markAutoCancel();
                    }
                }
                // 广播下载进度
                Intent intent = new Intent("action.intent.broadcast.ota.download");
                intent.putExtra("progress", progress);
                activity.sendBroadcast(intent);
                // Progress messages still queued are discarded after this update is applied.
                removeMessages(1);
                break;
            }
            case 2: { // 手机OTA升级下载失败
                // OTA升级下载进度窗口的更新
                if (activity.otaRequestManager != null) {
                    activity.otaRequestManager.dismiss();
                }
                if (activity.downloadRecordManager != null) {
                    activity.downloadRecordManager.markAutoCancel();
                }
                // 广播下载结束
                Intent intent2 = new Intent("action.intent.broadcast.ota.download");
                intent2.putExtra("progress", -1);
                activity.sendBroadcast(intent2);
                // The failure branch reports a network error regardless of the HTTP error that
                // onFailure received.
                ToastUtil.showToastOnUiThread(activity, activity, "网络出错,请检查网络！");
                // downloadTask is static, so clearing it affects every instance of the activity.
                OtaIntroduceActivity.downloadTask = null;
                break;
            }
            case 3: { // 手机OTA升级下载成功
                // OTA升级下载进度窗口的更新
                if (activity.otaRequestManager != null) {
                    activity.otaRequestManager.dismiss();
                }
                if (activity.downloadRecordManager != null) {
                    activity.downloadRecordManager.markAutoCancel();
                }
                // 广播下载结束
                Intent intent3 = new Intent("action.intent.broadcast.ota.download");
                intent3.putExtra("progress", -1);
                activity.sendBroadcast(intent3);
                ToastUtil.showToastOnUiThread(activity, activity, "下载成功！");
                // The static task is cleared here, as it is in the failure branch.
                OtaIntroduceActivity.downloadTask = null;
                break;
            }
            default:
                break;
        }
    }
}
