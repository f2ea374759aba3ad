/*
 * Runs on the service's handler and turns messages into notification changes. what 0 cancels the
 * notification and installs the APK, 1 shows a percentage in the notification views and broadcasts
 * it, and 2 cancels the notification. It reads and writes the service's package-private fields
 * directly.
 */
package com.garnozo.phone.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.garnozo.phone.R;

/**
 * 回调句柄
 */
class DownloadHandler extends Handler {
	final DownloadAPKService service;

	DownloadHandler(DownloadAPKService service) {
		this.service = service;
	}

	/**
	 * 消息处理
	 */
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:// 安装
			service.notificationManager.cancel(0);
			service.installApk();
			break;
		case 1:
			// arg1 holds the percentage computed in DownloadRunnable; any value above 100 is
			// handled as completion.
			int rate = msg.arg1;

			if (rate <= 100) {
				// Changes the views of the notification built in showNotification; they appear
				// only after the notify call at the end of this case.
				RemoteViews contentview = service.notification.contentView;
				contentview.setTextViewText(R.id.tv_progress, rate + "%");
				contentview.setProgressBar(R.id.progressbar, 100, rate, false);

				Log.e("abc", "rate:" + rate);
				Intent progressIntent = new Intent(
						"com.garnozo.BroadecastReciever.progress.update");
				progressIntent.putExtra("progress", rate);
				// Broadcasts the same percentage under the extra "progress" for receivers that are
				// not bound to the service.
				service.sendBroadcast(progressIntent);
			} else {

				// Lets a tap dismiss the notification, marks the download finished for isFinished,
				// and stops the service.
				service.notification.flags = Notification.FLAG_AUTO_CANCEL;

				service.finished = true;
				service.stopSelf();
			}

			// Reposts under id 0 in both branches, so the new views or flags take effect.
			service.notificationManager.notify(0,
					service.notification);
			break;
		case 2:
			service.notificationManager.cancel(0);
			break;

		default:
			break;
		}
	}
}
