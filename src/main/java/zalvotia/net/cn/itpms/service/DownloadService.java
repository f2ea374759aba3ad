/*
 * Downloads the update APK in the background and mirrors its progress in a status-bar
 * notification. onStartCommand reads the server version name, builds the notification channel and
 * builder, then starts a FinalHttp download whose callbacks drive setNotificationContent: progress
 * updates change the title, failure deletes the file, and success keeps the file only if its
 * signatures match the installed app. On success the notification is pointed at the installer and
 * update launches it at once; both end states stop the service. The static download handle lets
 * isDownloading answer from other classes.
 */
package zalvotia.net.cn.itpms.service;

import zalvotia.net.cn.itpms.act.TpmsMainActivity;
import zalvotia.net.cn.itpms.utils.Configs;
import zalvotia.net.cn.itpms.utils.L;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;

import com.garnozo.phone.R;
import com.garnozo.phone.service.ApkFileProvider;

import java.io.File;
import java.util.Arrays;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.HttpHandler;

public class DownloadService extends Service {

	private NotificationManager notificationManager;// 状态栏通知管理类

	private Notification notification;// 消息通知

	private PendingIntent pendingIntent;// 点击更新/下载后,需要跳转的页面

	/**
	 * These flag values only select a case in setNotificationContent and are never shown.
	 */
	private static final int DOWNLOAD_FAILED = -1;

	private static final int IS_DOWNLOADING = 0;

	private static final int DOWNLOAD_SUCCESS = 1;

	/**
	 * Static so isDownloading can report from other classes; set when a download starts and
	 * cleared in onDestroy.
	 */
	private static HttpHandler<?> mHandler = null;

	private Notification.Builder mBuilder;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		L.i(DownloadService.class, "onStartCommand");
		severVerName = intent.getStringExtra("SEVER_VER_NAME");
		L.i(DownloadService.class, "severVerName = " + severVerName);
		// The notification has to exist before the download starts, because every callback goes
		// through setNotificationContent, which uses mBuilder and notificationManager.
		createNotification();
		downloadApk(severVerName);
		// START_NOT_STICKY means a killed process does not restart the download by itself.
		return START_NOT_STICKY;
	}

	/**
	 * 下载更新的APK
	 */
	private void downloadApk(String pSeverVerName) {
		FinalHttp fHttp = new FinalHttp();
		File file = new File(Configs.APK_UPDATE_DIRECTORY);
		if (!file.exists()) {
			file.mkdirs();
		}
		String updateUrl = new StringBuffer("http://203.0.113.10/app/iTpms/app/").append("iTPMS")
				.append(".apk").toString();
		L.i(DownloadService.class, "fHttp updateUrl = " + updateUrl);

		// The true argument asks FinalHttp to resume into an existing file at the target path
		// rather than start over.
		mHandler = fHttp.download(updateUrl, Configs.APK_UPDATE_DIRECTORY + "iTPMS.apk", true,
				new AjaxCallBack<File>() {
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
				// Example: current 2,500,000 of count 10,000,000 gives 25.0, cast down to 25; a
				// count of 0 gives NaN or infinity, which the int cast turns into 0 or
				// Integer.MAX_VALUE.
				double temp = current / (double) count * 100;
				int percent = (int) temp;
				L.i(DownloadService.class, "count = " + count + " current = " + current + " 百分比："
						+ percent + "%");
				setNotificationContent(IS_DOWNLOADING, R.string.is_downloading, percent);

			}

			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);
				L.i(DownloadService.class, t == null ? "null" : t.getAbsoluteFile().toString());
				String path = Configs.APK_UPDATE_DIRECTORY + "iTPMS.apk";
				// The signature check gates success: a file that does not match is deleted and
				// reported through the failure case instead.
				if (isSignedLikeThisApp(path)) {
					setNotificationContent(DOWNLOAD_SUCCESS, R.string.download_success, 100);
				} else {
					deleteDownloadedAPk(path);
					setNotificationContent(DOWNLOAD_FAILED, R.string.download_failed, 0);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				String path = Configs.APK_UPDATE_DIRECTORY + "iTPMS.apk";
				// Deleting the file means a later download with resume enabled starts from zero.
				deleteDownloadedAPk(path);
				setNotificationContent(DOWNLOAD_FAILED, R.string.download_failed, 0);
			}
		});
	}

	/**
	 * Same check as in BaseActivity: missing signatures or any exception count as a mismatch.
	 */
	private boolean isSignedLikeThisApp(String pApkPath) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(pApkPath, PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 删除已下载好的Apk
	 */
	final void deleteDownloadedAPk(String pApkPath) {
		try {
			File mFile = new File(pApkPath);
			if (mFile.exists()) {
				boolean result = mFile.delete();
				L.i(DownloadService.class, "删除成功：" + result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Service消亡时将Handler掷空
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops any transfer still running and clears the static handle, so isDownloading reports
		// false afterwards.
		mHandler.stop();
		mHandler = null;
	}

	/**
	 * 创建消息通知
	 */
	private void createNotification() {
		notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(new NotificationChannel("itpms", getString(R.string.name_home_page), NotificationManager.IMPORTANCE_DEFAULT));
		mBuilder = new Notification.Builder(this, "itpms");
		mBuilder.setContentIntent(getDefalutIntent()).setPriority(Notification.PRIORITY_DEFAULT).setAutoCancel(true);
		mBuilder.setSmallIcon(R.drawable.itpms_icon_tpms);
		notification = mBuilder.build();
		setNotificationContent(IS_DOWNLOADING, R.string.downloading, -1);
	}

	/**
	 * One id for every update, so each notify replaces the same notification instead of adding
	 * one.
	 */
	private int notification_id = 0;

	private boolean isFirst = true;

	private String severVerName = null;

	/**
	 * 设置消息通知内容
	 */
	final void setNotificationContent(int flag, int resId, int progress) {
		// flag picks how title, ticker and content intent change; the progress bar, rebuild and
		// notify after the switch run for every flag, and only the success case then launches the
		// installer.
		switch (flag) {
		case IS_DOWNLOADING:
			// The string behind resId is used as a format pattern with progress as its argument.
			mBuilder.setContentTitle(String.format(getResources().getString(resId), progress));
			// The ticker is set only on the first IS_DOWNLOADING call after a start, failure
			// or success.
			if (isFirst) {
				// -1 comes only from createNotification, before any data arrives, so the raw
				// string is used with no percentage to insert.
				if (progress == -1) {
					mBuilder.setTicker(getResources().getString(resId));
				} else {
					mBuilder.setTicker(String.format(getResources().getString(resId), progress));
				}
				isFirst = false;
			}
			break;
		case DOWNLOAD_FAILED:
			mBuilder.setContentTitle(getString(resId));
			mBuilder.setTicker(String.format(getResources().getString(resId), progress));
			// Reset so the next download sets the ticker again on its first progress update.
			isFirst = true;
			stopSelf();
			break;
		case DOWNLOAD_SUCCESS:
			mBuilder.setContentTitle(getString(resId));
			mBuilder.setContentIntent(getUpdateIntent());
			mBuilder.setTicker(String.format(getResources().getString(resId), progress));
			isFirst = true;
			stopSelf();
			break;
		}
		mBuilder.setProgress(100, progress, false); // 设置进度条
		notification = mBuilder.build(); // 更新通知
		notification.flags = Notification.FLAG_AUTO_CANCEL;// 点击后自动消失
		notificationManager.notify(notification_id, notification);
		// update runs after notify, so the finished notification is posted first, then update
		// cancels it and opens the installer.
		if (flag == DOWNLOAD_SUCCESS) {
			update();
		}
	}

	private PendingIntent getDefalutIntent() {
		Intent intent = new Intent(this, TpmsMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 in both builders; the update intent differs in action and data, so it
		// yields a separate PendingIntent from this one.
		pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		return pendingIntent;
	}

	private PendingIntent getUpdateIntent() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("content://" + ApkFileProvider.AUTHORITY + "/iTPMS.apk"),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		return pendingIntent;
	}

	/**
	 * 更新
	 */
	private void update() {
		L.i(DownloadService.class, "DownloadService.update");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("content://" + ApkFileProvider.AUTHORITY + "/iTPMS.apk"),
				"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		notificationManager.cancel(notification_id);
		startActivity(intent);
		stopSelf();
	}

	/**
	 * 判断APK是否正在下载
	 */
	public static boolean isDownloading() {
		// True whenever the static handle is set, which lasts from the start of a download until
		// onDestroy clears it, including after a finished or failed download whose service has not
		// yet been destroyed.
		boolean flag = false;
		if (mHandler == null) {
			flag = false;
		} else {
			flag = true;
		}
		return flag;
	}
}
