/*
 * Builds and keeps the media-control notification for music playback as one shared instance. The
 * constructor creates a single RemoteViews layout and the notification around it, adding a channel
 * on Android 8 and later. show must run first. It stores the player from BusManager, fills title
 * and artist, and wires the start, pause, next and quit buttons, the body tap and the swipe-away
 * intent. It then posts under id 123. updateProgress, updateInfo and the two button toggles edit
 * the same views and repost, and updateProgress reads the player that show stored.
 */
package com.garnozo.phone.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.k.player.PlaylistManager;
import com.garnozo.phone.MusicItemPlayActivity;
import com.garnozo.phone.R;
import com.garnozo.phone.broadcast.MusicPlayNotificationBroadcast;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.service.MusicPlayService;
import com.garnozo.phone.util.FormatUtils;

public class MusicNotification {

	private static final String CHANNEL_ID = "music_play";

	private Context context;
	/**
	 * Public and static, so other classes can reach the posted notification; each construction
	 * replaces it.
	 */
	public static Notification notification;
	private NotificationManager notificationManager;
	/**
	 * The one content layout. Every update edits it in place and reposts, so settings from earlier
	 * calls, such as click intents, carry over.
	 */
	private RemoteViews views;

	public static MusicNotification instance;
	/**
	 * Assigned only in show and dereferenced by updateProgress, so show has to be called before
	 * updateProgress.
	 */
	private PlaylistManager player;

	/**
	 * Creates the instance lazily on the first call and keeps that first context; contexts passed
	 * later are ignored.
	 */
	public static MusicNotification getInstance(Context context) {
		if (instance == null) {
			instance = new MusicNotification(context);
		}
		return instance;
	}

	private MusicNotification(Context context) {
		this.context = context;
		views = new RemoteViews(context.getPackageName(),
				R.layout.notification_music_play_layout);
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		// Android 8 and later post a notification only through a channel.
		if (Build.VERSION.SDK_INT >= 26) {
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					"\u97f3\u4e50\u64ad\u653e", NotificationManager.IMPORTANCE_LOW));
			builder.setChannelId(CHANNEL_ID);
		}
		notification = builder.setSmallIcon(R.drawable.ic_launcher_logo).setContent(views).build();
	}

	public void cancel() {
		// Id 123 matches every notify call in this class, so this removes the playback
		// notification.
		notificationManager.cancel(123);
	}

	public void show(MusicBean bean) {

		// Re-read on each show, so updateProgress works with the player current at the last show.
		this.player = BusManager.getInstance(context).getConnectionState();
		notification.icon = R.drawable.ic_launcher_logo;

		views.setTextViewText(R.id.tv_music_play_notify_title,
				bean.getAudioTitle());

		views.setTextViewText(R.id.tv_music_play_notify_artist,
				bean.getAudioArtist());

		// The four broadcast PendingIntents share request code 0 but differ by action, so each
		// button keeps its own intent. Each names the receiver, since current Android does not
		// deliver implicit broadcasts to manifest receivers.
		Intent itStart = new Intent("com.garnozo.phone.start", null, context, MusicPlayNotificationBroadcast.class);
		PendingIntent btnStart = PendingIntent.getBroadcast(this.context, 0,
				itStart, PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.iv_music_play_notify_start, btnStart);

		Intent itPause = new Intent("com.garnozo.phone.pause", null, context, MusicPlayNotificationBroadcast.class);
		PendingIntent btnPause = PendingIntent.getBroadcast(this.context, 0,
				itPause, PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.iv_music_play_notify_pause, btnPause);

		Intent itNext = new Intent("com.garnozo.phone.next", null, context, MusicPlayNotificationBroadcast.class);
		PendingIntent btnNext = PendingIntent.getBroadcast(this.context, 0,
				itNext, PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.iv_music_play_notify_next, btnNext);
		
		Intent itStop = new Intent("com.garnozo.phone.quit", null, context, MusicPlayNotificationBroadcast.class);
		PendingIntent btnQuit = PendingIntent.getBroadcast(this.context, 0,
				itStop, PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.iv_music_play_notify_quit, btnQuit);
		
		// Tapping the body opens MusicItemPlayActivity; FLAG_UPDATE_CURRENT makes an existing
		// matching PendingIntent take this intent's extras.
		Intent container = new Intent(context, MusicItemPlayActivity.class);
		PendingIntent pit = PendingIntent.getActivity(context, 0, container,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.container_notification_music_play, pit);
		
		// Swiping the notification away starts MusicPlayService with extra oper set to delete,
		// which tells the service that the notification was dismissed.
		Intent delete = new Intent(context,MusicPlayService.class);
		delete.putExtra("oper", "delete");
		notification.deleteIntent = PendingIntent.getService(context, 0,delete, PendingIntent.FLAG_IMMUTABLE);
		
		notificationManager.notify(123, notification);
	}

	/**
	 * Writes the elapsed time formatted by FormatUtils, then picks the visible toggle from
	 * player.isRemote(). The toggle methods post the change, so no notify is needed here.
	 */
	public void updateProgress(int pos) {
		if (views != null) {
			views.setTextViewText(R.id.tv_music_play_notify_current_time,
					FormatUtils.formatDuration(pos));
		}
		if (player.isRemote()) {
			showPauseButton();
		} else {
			showPlayButton();
		}
	}

	/**
	 * Changes only title and artist and reposts; the button intents set by show stay as they were.
	 */
	public void updateInfo(MusicBean bean) {
		if(views != null){
		views.setTextViewText(R.id.tv_music_play_notify_title,
				bean.getAudioTitle());
		views.setTextViewText(R.id.tv_music_play_notify_artist,
				bean.getAudioArtist());
		notificationManager.notify(123, notification);

		}
	}
	/**
	 * Makes start visible and hides pause, rebinds start to its broadcast and reposts.
	 */
	public void showPlayButton(){
		views.setViewVisibility(R.id.iv_music_play_notify_start,View.VISIBLE);
		views.setViewVisibility(R.id.iv_music_play_notify_pause,View.GONE);
		
		Intent itStart = new Intent("com.garnozo.phone.start", null, context, MusicPlayNotificationBroadcast.class);
		PendingIntent btnStart = PendingIntent.getBroadcast(this.context, 0,
				itStart, PendingIntent.FLAG_IMMUTABLE); 
		views.setOnClickPendingIntent(R.id.iv_music_play_notify_start, btnStart);
		notificationManager.notify(123,notification);

	}
	/**
	 * Mirror of showPlayButton: hides start, shows pause, rebinds pause to the pause broadcast and
	 * reposts.
	 */
	public void showPauseButton(){
		views.setViewVisibility(R.id.iv_music_play_notify_start,View.GONE);
		views.setViewVisibility(R.id.iv_music_play_notify_pause,View.VISIBLE);
		
		Intent itPause = new Intent("com.garnozo.phone.pause", null, context, MusicPlayNotificationBroadcast.class);
		PendingIntent btnPause = PendingIntent .getBroadcast(this.context, 0,itPause, PendingIntent.FLAG_IMMUTABLE);
		views.setOnClickPendingIntent(R.id.iv_music_play_notify_pause, btnPause);
		notificationManager.notify(123,notification);

	}

}
