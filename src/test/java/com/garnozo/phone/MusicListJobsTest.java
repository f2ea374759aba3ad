/*
 * Tests the music list screen over a fake MediaStore provider that holds two songs. setUp
 * registers the provider, gives ShadowMediaPlayer a duration for both file URIs, and opens the
 * screen. Each test then works on the shared list view. One test steps the play mode and reads the
 * player's mode after each tap. The other plays both songs so they are pushed, opens the
 * multi-select screen from the pushed tab and deletes the first row. It then checks the list after
 * resume and the push database.
 */
package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.db.MusicPushDbHelper;
import com.garnozo.k.player.PlaylistManager;
import com.garnozo.phone.bus.BusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The music list screen over the phone's MediaStore songs: play modes, and multi-select delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicListJobsTest {
	/**
	 * Fields are assigned afresh in setUp before each test; activity and list come from
	 * controller.
	 */
	Application app;
	PlaylistManager player;
	ActivityController<MusicPlayListShowActivity> controller;
	MusicPlayListShowActivity activity;
	ListView list;

	/** The phone's MediaStore, holding two songs (the columns MusicLoader asks for). */
	public static class SongStore extends ContentProvider {
		@Override public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
			MatrixCursor songs = new MatrixCursor(projection);
			songs.addRow(new Object[] { "a", 3000, "x", 11, "a.mp3", "/music/a.mp3" });
			songs.addRow(new Object[] { "b", 3000, "y", 12, "b.mp3", "/music/b.mp3" });
			return songs;
		}
		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String sel, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
	}

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Registered under MediaStore.AUTHORITY, so the app's MediaStore queries are answered by
		// SongStore.
		Robolectric.setupContentProvider(SongStore.class, MediaStore.AUTHORITY);
		for (String p : new String[] { "file:///music/a.mp3", "file:///music/b.mp3" }) {
			// Gives both file URIs a media info with 3000 ms, the same length as the provider's
			// duration value, so the shadow player can take them as data sources when the songs
			// are played.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(p), new ShadowMediaPlayer.MediaInfo(3000, 0));
		}
		player = BusManager.getInstance(app).getConnectionState();
		// setup takes the screen through create, start and resume before the tests touch it.
		controller = Robolectric.buildActivity(MusicPlayListShowActivity.class).setup();
		activity = controller.get();
		list = (ListView) activity.findViewById(R.id.lv_music_play_list_show);
	}

	/** "All" lists the MediaStore songs; the play-mode button steps the player's mode 1..4 and round. */
	@Test
	public void allListShowsLocalSongsAndModeButtonCycles() {
		activity.findViewById(R.id.tv_music_play_all_list_title_select).performClick();
		assertEquals(2, list.getAdapter().getCount());
		MusicBean first = (MusicBean) list.getAdapter().getItem(0);
		assertEquals("a", first.getFileName());
		assertEquals("file:///music/a.mp3", first.getPath());

		TextView modeText = (TextView) activity.findViewById(R.id.tv_music_play_mode);
		// Each tap advances the mode by one, and 4 wraps around to 1, so five taps end back at 4.
		int[] expected = { 4, 1, 2, 3, 4 }; // starts in loop-all (3)
		for (int mode : expected) {
			activity.findViewById(R.id.container_music_play_mode_operation).performClick();
			assertEquals(mode, player.getPlayMode());
		}
		// After the last tap the mode is 4, and the label must show that mode's text.
		assertEquals("\u5355\u66f2\u5faa\u73af\u64ad\u653e", modeText.getText().toString());
	}

	/** Two songs played from "All" are pushed; multi-select removes one from the list and the database. */
	@Test
	public void multiSelectDeleteRemovesSongFromListAndDatabase() {
		activity.findViewById(R.id.tv_music_play_all_list_title_select).performClick();
		// Tapping both rows plays them, which puts them on the pushed list; idling lets that work
		// finish before the pushed tab is opened.
		shadowOf(list).performItemClick(0);
		shadowOf(list).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.tv_music_play_push_list_title_select).performClick();
		assertEquals(2, list.getAdapter().getCount());

		activity.findViewById(R.id.contaienr_music_play_list_select).performClick();
		Intent select;
		// Other intents may be queued first, so started activities are drained until the
		// multi-select one appears.
		do {
			select = shadowOf(app).getNextStartedActivity();
		} while (!select.getComponent().getClassName().equals(MusicPlayListMultOperationActivity.class.getName()));
		// The pushed tab passes list_type 4 to the multi-select screen.
		assertEquals(4, select.getIntExtra("list_type", 0));
		// The list screen is paused while the multi-select screen is in front; the resume below is
		// what refreshes its rows.
		controller.pause();
		MusicPlayListMultOperationActivity multi = Robolectric
				.buildActivity(MusicPlayListMultOperationActivity.class, select).setup().get();
		ListView rows = (ListView) multi.findViewById(R.id.lv_music_play_list_mult);
		// Selects row 0, the song with id 11, so only id 12 should remain.
		shadowOf(rows).performItemClick(0);
		multi.findViewById(R.id.tv_music_mult_operation).performClick();
		assertEquals(true, multi.isFinishing());

		controller.resume();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("12", ((MusicBean) list.getAdapter().getItem(0)).getFileID());
		// A separate helper on the same application reads the stored push list to confirm that the
		// delete reached the database.
		MusicPushDbHelper db = new MusicPushDbHelper(app);
		assertEquals(1, db.queryAllMusic(db.getReadableDatabase()).size());
		assertEquals("12", db.queryAllMusic(db.getReadableDatabase()).get(0).getFileID());
	}
}
