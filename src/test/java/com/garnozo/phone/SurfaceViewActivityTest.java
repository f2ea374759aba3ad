/*
 * Plays a phone video end to end: a 16-byte file is put in the phone's video folder, the file list
 * screen is opened to show it, and tapping the row starts SurfaceViewActivity. Robolectric's media
 * player is told the source lasts two minutes, the surface callbacks are run by hand, and the test
 * then pauses, skips forward, checks the time text and deletes the file through the confirm
 * dialog.
 */
package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnozo.util.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The video player opened from the phone's file list: play, pause, step forward, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SurfaceViewActivityTest {

	@Test
	public void phoneVideoPlaysPausesSeeksAndIsDeleted() throws Exception {
		File video = new File(StorageUtil.getFolderByType(0), "trip.mp4");
		FileOutputStream out = new FileOutputStream(video);
		// The content is never decoded; the registered MediaInfo alone decides how the player
		// behaves.
		out.write(new byte[16]);
		out.close();

		Intent list = new Intent("com.garnozo.FILES_IN_CAR").putExtra("type_file_address", 3);
		FilesInCarActivity files = Robolectric.buildActivity(FilesInCarActivity.class, list).setup().get();
		// Polls up to 100 times, 50 ms apart, about 5 s, for the list to fill, running main-looper
		// tasks between waits.
		for (int i = 0; i < 100 && files.fileAdapter.getCount() == 0; i++) {
			Thread.sleep(50);
			idle();
		}
		// Robolectric's media player plays a registered source: two minutes, prepared at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files.fileAdapter.files.get(0).getPath()),
				new ShadowMediaPlayer.MediaInfo(120000, 0));
		ListView listView = (ListView) files.findViewById(R.id.lv_files_show);
		// Row 0 is the file written above, the only one the loop waited for.
		listView.getOnItemClickListener().onItemClick(listView, null, 0, 0);
		Intent play = shadowOf(files).getNextStartedActivity();
		assertEquals(SurfaceViewActivity.class.getName(), play.getComponent().getClassName());

		SurfaceViewActivity player = Robolectric.buildActivity(SurfaceViewActivity.class, play).setup().get();
		// The window system creates the surface; the player starts from that callback.
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf((SurfaceView) player.findViewById(R.id.surfaceView))).getFakeSurfaceHolder();
		// Nothing creates a real surface under Robolectric, so each registered callback is called
		// directly.
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		idle();
		assertTrue(player.mediaPlayer.isPlaying());
		assertEquals(120000, player.seekBar.getMax());

		player.playButton.performClick();
		// Runs 400 ms of main-looper time so the pause has taken effect.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertFalse(player.mediaPlayer.isPlaying());

		// Forward by 10 % of the duration; the seek completes and playback resumes.
		int before = player.mediaPlayer.getCurrentPosition();
		player.findViewById(R.id.iv_video_play_next_10s).performClick();
		idle();
		// 10 % of 120000 ms is 12000 ms, so the position must move from before to before + 12000,
		// within 100 ms.
		assertEquals(before + 12000, player.mediaPlayer.getCurrentPosition(), 100);
		// 120000 ms shows as 02:00 in the total part of the time text.
		assertTrue(((TextView) player.findViewById(R.id.textView_showTime)).getText().toString().endsWith("/02:00"));
		assertTrue(player.mediaPlayer.isPlaying());

		player.findViewById(R.id.iv_video_play_delete).performClick();
		assertFalse(player.mediaPlayer.isPlaying());
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The negative button is the one that confirms the delete.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Deletion and finishing happen off the click, so it polls up to about 5 s as above.
		for (int i = 0; i < 100 && !player.isFinishing(); i++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(player.isFinishing());
		assertFalse(video.exists());
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
