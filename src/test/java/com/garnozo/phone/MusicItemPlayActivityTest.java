/*
 * Drives MusicItemPlayActivity against the shared player from BusManager. The screen is opened
 * three times: with nothing chosen, while song 1 plays, and after it was paused. Each time the
 * play/pause drawable is read right after setup, so it must reflect the player's state at that
 * moment. Every click is followed by idling the main looper, so posted updates reach the button
 * and the title. The last step moves to song 2 and lets 1.5 s of fake time pass before the total
 * time is read.
 */
package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.k.player.PlaylistManager;
import com.garnozo.phone.bus.BusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicItemPlayActivityTest {

	/**
	 * The full player's pause, play and next buttons drive the phone's player, and the button shows
	 * what the player does when the screen is opened again.
	 */
	@Test
	public void pausePlayAndNextFromFullPlayer() {
		// The same PlaylistManager is read throughout, so its songs and play state carry over from
		// one screen to the next.
		PlaylistManager player = BusManager.getInstance(RuntimeEnvironment.getApplication()).getConnectionState();
		ActivityController<MusicItemPlayActivity> screen = Robolectric.buildActivity(MusicItemPlayActivity.class).setup();
		ImageView button = (ImageView) screen.get().findViewById(R.id.iv_music_item_play_pause);
		// getCreatedFromResId names the drawable the button was given; the play icon is shown when
		// nothing is playing.
		assertEquals(R.drawable.iv_music_play_little, shadowOf(button.getDrawable()).getCreatedFromResId()); // nothing chosen
		// Torn down before songs are added, so the next setup starts from the new player state.
		screen.pause().stop().destroy();

		// The second argument is the length in ms; song 1 lasts 30 s and song 2 one hour, and the
		// titles checked below are t1 and t2.
		MusicBean a = Screens.song("1", 30000);
		player.addFile(a);
		player.addFile(Screens.song("2", 3600000));
		player.playFile(a);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player.isRemote()); // the current (local) player is playing

		screen = Robolectric.buildActivity(MusicItemPlayActivity.class).setup();
		MusicItemPlayActivity activity = screen.get();
		TextView title = (TextView) activity.findViewById(R.id.tv_music_item_play_title);
		button = (ImageView) activity.findViewById(R.id.iv_music_item_play_pause);
		assertEquals("t1", title.getText().toString());
		assertEquals(R.drawable.iv_music_play_pause_little, shadowOf(button.getDrawable()).getCreatedFromResId());

		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The pause tap flips isRemote to false, and the button switches back to the play icon.
		assertFalse(player.isRemote());
		assertEquals(R.drawable.iv_music_play_little, shadowOf(button.getDrawable()).getCreatedFromResId());

		// Leave the paused screen and open it again: it shows play, and one tap plays.
		screen.pause().stop().destroy();
		activity = Robolectric.buildActivity(MusicItemPlayActivity.class).setup().get();
		title = (TextView) activity.findViewById(R.id.tv_music_item_play_title);
		button = (ImageView) activity.findViewById(R.id.iv_music_item_play_pause);
		assertEquals(R.drawable.iv_music_play_little, shadowOf(button.getDrawable()).getCreatedFromResId());
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player.isRemote());
		assertEquals(R.drawable.iv_music_play_pause_little, shadowOf(button.getDrawable()).getCreatedFromResId());

		activity.findViewById(R.id.iv_music_item_play_next).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", player.getCurrentFile().getFileID());
		assertEquals("t2", title.getText().toString());
		// 3600000 ms is exactly one hour, so after the wait the label must read 01:00:00.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals("01:00:00", ((TextView) activity.findViewById(R.id.tv_music_item_play_total_time)).getText().toString());
		assertTrue(player.isRemote());
		assertEquals(R.drawable.iv_music_play_pause_little, shadowOf(button.getDrawable()).getCreatedFromResId());
	}
}
