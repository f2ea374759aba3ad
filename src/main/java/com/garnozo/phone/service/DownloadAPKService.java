/*
 * Downloads an APK with a progress notification and then launches the package installer.
 * onStartCommand stores the URL and save paths in static fields. A bound client then calls
 * DownloadBinder.startDownload, which posts the notification and starts DownloadStarter; that
 * thread calls resumeDownload, which runs DownloadRunnable on a new thread. The runnable reads the
 * static paths and the shared progress and paused fields, and posts messages to DownloadHandler: 1
 * for progress, 0 for completion and install. The binder also posts 2 to cancel the notification.
 * installApk ends the flow by starting the installer, stopping the service and reporting "finish"
 * to the callback.
 */
package com.garnozo.phone.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.garnozo.phone.HomeActivity;
import com.garnozo.phone.R;

import java.io.File;

/**
 * The service must be started, so that onStartCommand fills the static URL and paths, and also
 * bound, so that the client gets DownloadBinder, before startDownload is called.
 */
public class DownloadAPKService extends Service {

	/**
	 * 当前状态
	 */
	boolean finished = false;
	/**
	 * 通知
	 */
	NotificationManager notificationManager;
	/**
	 * 通知ID
	 */
	private static final int notificationId = 0;
	/**
	 * Notification channel id; showNotification creates the channel with low importance before
	 * every post.
	 */
	private static final String CHANNEL_ID = "apk_download";
	/**
	 * 通知
	 */
	Notification notification;

	/**
	 * 下载
	 */
	private Thread downloadThread;

	/**
	 * 下载进度
	 */
	int progress;
	/**
	 * 下载状态
	 */
	boolean paused;
	/**
	 * 下载进度
	 */
	int lastReportedProgress = 0;
	/**
	 * uri
	 */
	static String downloadUrl;
	/**
	 * 下载目录
	 */
	static String savePath;
	/**
	 * apk存放路径
	 */
	static String apkPath;

	/**
	 * 上下文
	 */
	private Context context = this;

	/**
	 * 绑定
	 */
	private DownloadBinder binder;
	/**
	 * 持调UI接口
	 */
	private DownloadCallback callback;
	/**
	 * 回调句柄
	 */
	Handler handler = new DownloadHandler(this);
	/**
	 * 下载任务
	 */
	private Runnable downloadTask = new DownloadRunnable(this);

	/**
	 * 下载借口 让外部调用
	 */
	public class DownloadBinder extends Binder {
		/**
		 * Starts only when there is no download thread or the previous one has ended, so calling
		 * it during a running download does nothing.
		 */
		public void startDownload() {
			// 初始化下载
			if (downloadThread == null || !downloadThread.isAlive()) {
				// Resets both counters so the one-percent throttle in DownloadRunnable starts
				// again from zero.
				progress = 0;
				lastReportedProgress = 0;
				showNotification();
				// The starter thread calls resumeDownload, which creates the actual download
				// thread, so this method returns without waiting.
				new DownloadStarter(DownloadAPKService.this).start();
			}
		}

		/**
		 * Only sets a flag. DownloadRunnable checks it after writing each 1024-byte chunk and then
		 * leaves its loop; a later startDownload deletes the file and downloads again from the
		 * start.
		 */
		public void pauseDownload() {
			paused = true;
		}

		public int getProgress() {
			return progress;
		}

		public boolean isPaused() {
			return paused;
		}

		public boolean isFinished() {
			return finished;
		}

		public void cancelNotification() {
			// Message 2 makes DownloadHandler cancel notification 0 on the handler's thread.
			handler.sendEmptyMessage(2);
		}

		public void setCallback(DownloadCallback callback) {
			DownloadAPKService.this.callback = callback;
		}
	}

	/**
	 * 实现下载回调 通知UI
	 */
	public interface DownloadCallback {
		/**
		 * installApk calls this with the string "finish" after it has launched the installer.
		 */
		void onStatusChanged(Object status);
	}

	/**
	 * 服务开启
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// DownloadRunnable reads these static fields directly, so this method must run before
		// startDownload. The APK is always written as youshiphone.apk inside savePath.
		downloadUrl = intent.getStringExtra("downUrl");
		savePath = intent.getStringExtra("savePath");
		apkPath = savePath + "/youshiphone.apk";

		// START_REDELIVER_INTENT makes the system deliver the same intent again after a restart,
		// so the static URL and paths are restored.
		return Service.START_REDELIVER_INTENT;
	}

	/**
	 * 绑定的时候会调用此方法
	 */
	@Override
	public IBinder onBind(Intent intent) {
		// Returns the binder created in onCreate, which the system runs before any bind.
		return binder;
	}

	/**
	 * 销毁的时候会调用此方法
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 解除绑定的时候调用此方法
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	/**
	 * 创建的时候调用此方法
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		binder = new DownloadBinder();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 继续下载
	 */
	final void resumeDownload() {
		// Clears the pause flag before the new thread starts, so its loop does not stop after the
		// first chunk.
		paused = false;
		startDownloadThread();
	}

	/**
	 * 显示通知
	 */
	private void showNotification() {
		String tickerText = this.getString(R.string.download_begin);
		long when = System.currentTimeMillis();
		// Creating a channel with an id that already exists does not fail, so this can run on
		// every start.
		notificationManager.createNotificationChannel(new NotificationChannel(
				CHANNEL_ID, tickerText, NotificationManager.IMPORTANCE_LOW));

		RemoteViews view = new RemoteViews(getPackageName(),
				R.layout.download_notification_layout);
		view.setTextViewText(R.id.dw_name,
				this.getString(R.string.tip_apk_download));
		// Shows an indeterminate bar until the first progress message from DownloadHandler sets
		// real values.
		view.setProgressBar(R.id.progressbar, 100, 50, true);

		Intent intent = new Intent(this, HomeActivity.class);
		// Tapping the notification opens HomeActivity.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_IMMUTABLE);
		notification = new Notification.Builder(this, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_launcher_logo)
				.setTicker(tickerText).setWhen(when).setOngoing(true)
				.setContent(view).setContentIntent(contentIntent).build();

		// Posted under id 0. DownloadHandler and DownloadRunnable update and cancel it with the
		// literal 0, so notificationId must stay 0.
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * 开线程下载
	 */
	private void startDownloadThread() {
		// Each call creates a new thread that runs the same DownloadRunnable instance; all of its
		// state lives in fields of this service.
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}

	/**
	 * 安装apk
	 */
	final void installApk() {
		File apkfile = new File(apkPath);
		// Does nothing if no file exists, for example when an IOException ended the download
		// before the file was created.
		if (apkfile.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// Points at the file by name through ApkFileProvider's authority instead of a file
			// path, and the read-permission flag lets the installer open it.
			i.setDataAndType(
					Uri.parse("content://" + ApkFileProvider.AUTHORITY + "/" + apkfile.getName()),
					"application/vnd.android.package-archive");
			context.startActivity(i);
			// setCallback must have been called before this point, because callback is used below
			// without a null check.
			stopSelf();
			notification = null;
			callback.onStatusChanged("finish");
		}
	}

}
