/*
 * Shows one ongoing status-bar notification for a download. The notification is built once and
 * kept as a shared instance. The constructor creates the channel on Android 8 and later, then sets
 * the icon, ticker text and a custom layout whose progress bar starts indeterminate. show posts it
 * under a fixed id. updateProgress rewrites the percentage and the bar and reposts, markAutoCancel
 * swaps the ongoing flag for auto-cancel and reposts, and cancel removes it. All of these act on
 * the same Notification object.
 */
package com.garnozo.phone.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.garnozo.phone.R;

public class DownloadNotification {

	/**
	 * Every notify and cancel uses this id, so the notification replaces itself instead of
	 * stacking.
	 */
	private static final int NOTIFICATION_ID = 0;
	private static final String CHANNEL_ID = "download";
	private Context context;
	private NotificationManager notificationManager;
	private Notification notification;
	private static DownloadNotification instance;

	/**
	 * Creates the instance lazily on the first call and keeps the context given then; contexts
	 * passed on later calls are ignored. There is no synchronization.
	 */
	public static DownloadNotification getInstance(Context context) {
		if (instance == null)
			instance = new DownloadNotification(context);
		return instance;
	}

	private DownloadNotification(Context context) {
		this.context = context;
		long when = System.currentTimeMillis();
		notificationManager  = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE); 
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
					"设备数据包下载", NotificationManager.IMPORTANCE_LOW);
			notificationManager.createNotificationChannel(channel);
			notification = new Notification.Builder(context, CHANNEL_ID).build();
		} else {
			notification = new Notification();
		}
		notification.icon = R.drawable.ic_launcher_logo;
		notification.tickerText = "设备数据包下载中";
		notification.when = when;
		notification.flags = Notification.FLAG_ONGOING_EVENT; 
		RemoteViews aRemoteViews = new RemoteViews(context.getPackageName(),
				R.layout.download_notification_layout);
		aRemoteViews.setTextViewText(R.id.dw_name,
				"设备数据包下载中……");
		// Max 100 with the indeterminate flag set, so the bar animates without a value until
		// updateProgress switches it to determinate.
		aRemoteViews.setProgressBar(R.id.progressbar, 100, 50, true); 
		notification.contentView = aRemoteViews;
	}

	public void show() {
		notificationManager.notify(NOTIFICATION_ID, notification);
	}

	public void updateProgress(int progress) {
		RemoteViews views = notification.contentView;
		views.setTextViewText(R.id.tv_progress, progress + "%"); 
		// progress should be 0 to 100 to match the max. It is passed unchecked.
		views.setProgressBar(R.id.progressbar, 100, progress, false); 
		notificationManager.notify(NOTIFICATION_ID, notification);
	}

	public void cancel() {
		notificationManager.cancel(NOTIFICATION_ID);
	}
	
	public void markAutoCancel() {
		// Assigning replaces every flag, so FLAG_ONGOING_EVENT is dropped and the user can clear
		// the notification.
		notification.flags = Notification.FLAG_AUTO_CANCEL; 
		notificationManager.notify(NOTIFICATION_ID, notification); 
	}

}
