/*
 * Checks, under Robolectric, that showing the music notification for a playing song posts it with
 * id 123 on the "music_play" channel. It also checks that delivering the "com.garnozo.phone.next"
 * intent to the notification receiver moves the player from song "1" to song "2".
 */
package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.k.player.PlaylistManager;
import com.garnozo.phone.broadcast.MusicPlayNotificationBroadcast;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.notification.MusicNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicNotificationTest {

	/** The notification is posted on its channel, and its "next" button intent moves the player on. */
	@Test
	public void notificationPostedOnChannelAndNextButtonMovesOn() {
		Application app = RuntimeEnvironment.getApplication();
		// The test reads this same PlaylistManager at the end, so the receiver's "next" must take
		// effect on this instance.
		PlaylistManager player = BusManager.getInstance(app).getConnectionState();
		MusicBean a = Screens.song("1", 3000);
		player.addFile(a);
		// A second song is queued so "next" has somewhere to go, and playing the first makes "1"
		// the current file.
		player.addFile(Screens.song("2", 3000));
		player.playFile(a);

		MusicNotification.getInstance(app).show(a);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification is looked up by its id 123, so a different id would give null here and
		// fail on the next line.
		Notification posted = shadowOf(nm).getNotification(123);
		assertEquals("music_play", posted.getChannelId());

		new MusicPlayNotificationBroadcast().onReceive(app,
				new Intent("com.garnozo.phone.next", null, app, MusicPlayNotificationBroadcast.class));
		// Running the main looper lets any work the receiver posts finish before the current file
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", player.getCurrentFile().getFileID());
	}
}
