/*
 * Drives the pushed-list screen under Robolectric. A tap on its only row must make song "7"
 * current, store it in the push-list database and open MusicItemPlayActivity. The player's onPause
 * and onPlay calls must then swap the small play/pause icon on the screen.
 */
package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.db.MusicPushDbHelper;
import com.garnozo.k.player.PlaylistManager;
import com.garnozo.phone.bus.BusManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicPlayListShowActivityTest {

	/**
	 * The pushed list plays a tapped song on the phone, keeps it in the push list database,
	 * opens the full player; the player's pause and play reach the screen through MediaPlayerListener.
	 */
	@Test
	public void tappedSongPlaysAndPauseReachesScreen() {
		Application app = RuntimeEnvironment.getApplication();
		PlaylistManager player = BusManager.getInstance(app).getConnectionState();
		MusicBean song = new MusicBean();
		song.setAudioID("7");
		song.setAudioTitle("a");
		song.setAudioPath("file:///music/a.mp3");
		// Gives Robolectric's media player a 3000 ms duration for the song's path so the tapped
		// song can load.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAudioPath()),
				new ShadowMediaPlayer.MediaInfo(3000, 0));
		player.addFile(song);

		// setup() takes the activity through create, start and resume, so the list is filled from
		// the player's one added song.
		MusicPlayListShowActivity activity = Robolectric.buildActivity(MusicPlayListShowActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_music_play_list_show);
		// Row 0 is the only song, "7"; the looper is idled so the work posted by the click runs
		// before the checks.
		shadowOf(list).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("7", player.getCurrentFile().getFileID());
		MusicPushDbHelper db = new MusicPushDbHelper(app);
		// The database is read directly, so the first stored row must be the tapped song.
		assertEquals("7", db.queryAllMusic(db.getReadableDatabase()).get(0).getFileID());
		// getNextStartedActivity takes the oldest activity start the app recorded, which must be
		// the full player.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(MusicItemPlayActivity.class.getName(), next.getComponent().getClassName());

		ImageView button = (ImageView) activity.findViewById(R.id.iv_music_play_pause_little);
		// getCreatedFromResId tells which drawable resource is on the button; while the song plays
		// it is the pause icon.
		assertEquals(R.drawable.iv_music_play_pause_little, shadowOf(button.getDrawable()).getCreatedFromResId());
		// After onPause for "7" and a looper idle, the listener must have switched the icon to the
		// play image.
		player.onPause("7", false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.iv_music_play_little, shadowOf(button.getDrawable()).getCreatedFromResId());
		player.onPlay("7", false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.iv_music_play_pause_little, shadowOf(button.getDrawable()).getCreatedFromResId());
	}
}
