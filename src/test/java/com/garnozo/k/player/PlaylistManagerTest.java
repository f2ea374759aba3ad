/*
 * Tests the phone's playlist manager as the app's bus hands it out: next and previous order with
 * wrap-around, what the play mode picks on completion, and a local MediaPlayer run through to the
 * next song. Each test starts with three songs of 3000 ms loaded. A recorder listener logs each
 * callback as a string, and the assertions search that log.
 */
package com.garnozo.k.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.bean.FileBean;
import com.garnozo.k.player.api.PlayerListener;
import com.garnozo.phone.Screens;
import com.garnozo.phone.bus.BusManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaylistManagerTest {
	private PlaylistManager manager;
	private MusicBean a, b, c;
	/**
	 * Callback log in arrival order, with entries such as changed/2 or progress/3000; the Recorder
	 * fills it.
	 */
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() {
		a = Screens.song("1", 3000);
		b = Screens.song("2", 3000);
		c = Screens.song("3", 3000);
		// The phone's playlist with the local player current, as the app's screens get it.
		manager = BusManager.getInstance(RuntimeEnvironment.getApplication()).getConnectionState();
		// The listener is added before the playlist is replaced, so callbacks from loading the
		// playlist are logged too.
		manager.addListener(new Recorder());
		manager.replacePlaylist(new ArrayList<FileBean>(Arrays.asList(a, b, c)));
	}

	/** Next and previous (notification buttons) walk the list in order and wrap at both ends. */
	@Test
	public void nextAndPreviousFollowListOrder() {
		// Trace: a, then onPrepared gives b, onPausedState gives a, a second onPausedState wraps
		// back to c, and onPrepared wraps forward to a.
		assertEquals(a, manager.getCurrentFile());
		manager.onPrepared();
		assertEquals(b, manager.getCurrentFile());
		manager.onPausedState();
		assertEquals(a, manager.getCurrentFile());
		manager.onPausedState();
		assertEquals(c, manager.getCurrentFile());
		manager.onPrepared();
		assertEquals(a, manager.getCurrentFile());
		// Walking the list leaves its order unchanged.
		assertEquals(Arrays.asList(a, b, c), manager.getFiles());
	}

	/** A finished song leads to the next one as the play mode the UI sets says. */
	@Test
	public void completionFollowsPlayMode() {
		manager.setPlayMode(3); // 循环播放全部
		manager.playFile(c);
		// In mode 3 the last song, c, wraps round to a.
		manager.onCompletion("3", false);
		assertEquals(a, manager.getCurrentFile());

		manager.setPlayMode(4); // 单曲循环
		// In mode 4 the finished song, a, stays current.
		manager.onCompletion("1", false);
		assertEquals(a, manager.getCurrentFile());

		manager.setPlayMode(2); // 随机
		// Twenty random completions; each must land inside the three songs and differ from the
		// song before it.
		for (int i = 0; i < 20; i++) {
			int before = manager.getCurrentIndex();
			manager.onCompletion("x", false);
			int now = manager.getCurrentIndex();
			assertTrue(now >= 0 && now < 3);
			assertNotEquals(before, now);
		}

		manager.setPlayMode(1); // 顺序播放: stops after the last song
		manager.playFile(c);
		manager.onCompletion("3", false);
		// In mode 1, finishing the last song leaves nothing current.
		assertNull(manager.getCurrentFile());
		manager.onPausedState(); // previous, with nothing current: the last song
		assertEquals(c, manager.getCurrentFile());
	}

	/** The local engine (MediaPlayer) prepares, starts, ticks progress and on completion plays the next song. */
	@Test
	public void localPlaybackRunsThroughToNextSong() {
		// Runs the queued prepare on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(events.contains("prepared"));
		assertTrue(manager.isRemote()); // the current player is playing
		// After 1500 ms, progress has reported the 3000 ms length but the song has not ended.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertTrue(events.contains("progress/3000"));
		assertFalse(events.contains("completion"));
		// Another 2000 ms passes the 3000 ms end, so completion fires and b, which has id 2,
		// becomes current.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(events.contains("completion"));
		assertEquals(b, manager.getCurrentFile());
		assertEquals("changed/2", lastChanged());
	}

	/**
	 * Returns the latest changed entry by scanning from the end, or null if there is none.
	 */
	private String lastChanged() {
		for (int i = events.size() - 1; i >= 0; i--) {
			if (events.get(i).startsWith("changed")) {
				return events.get(i);
			}
		}
		return null;
	}

	private class Recorder implements PlayerListener {
		public void onCompletion() {
			events.add("completion");
		}

		public void onErrorCode(int playerStatus) {
			events.add("error/" + playerStatus);
		}

		public void onProgressChanged(int currentTime, int totalTime) {
			// Only the total time is logged, so checks do not depend on where a tick falls.
			events.add("progress/" + totalTime);
		}

		public void onFileChanged(FileBean fileBean) {
			events.add("changed/" + fileBean.getFileID());
		}

		public void onPrepared() {
			events.add("prepared");
		}

		public void onPlaying() {
			events.add("playing");
		}

		public void onPaused() {
			events.add("paused");
		}

		public void onExit() {
			events.add("exit");
		}

		public void onStopped() {
			events.add("stopped");
		}
	}
}
