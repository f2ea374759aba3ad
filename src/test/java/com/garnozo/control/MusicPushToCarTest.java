package com.garnozo.control;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.garnozo.audio.bean.MusicBean;
import com.garnozo.bean.FileBean;
import com.garnozo.bussiness.bean.YSBody;
import com.garnozo.k.player.PlaylistManager;
import com.garnozo.k.player.api.PlayerListener;
import com.garnozo.lan.base.DriverBroadcast;
import com.garnozo.phone.MusicItemPlayActivity;
import com.garnozo.phone.R;
import com.garnozo.phone.bus.BusManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * A song on the phone pushed to the car: the phone's PlaylistManager (remote) sends audio_client, the
 * car end (DriverBroadcast, AudioReplySender) plays the URL it is given and answers audio_service. Both
 * LAN ends bind UDP 9999, so, as in LanLinkTest, each end's onMessage is fed what the other sent; only
 * the UDP write is replaced. The car's MediaPlayer is Robolectric's, so the test makes the car's GET.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MusicPushToCarTest {
	static final String PHONE_IP = "192.168.43.100";
	static final String CAR_IP = "192.168.43.1";

	/** The phone's LAN end as DeviceManager builds it, on the car's hotspot at PHONE_IP. */
	static class Phone extends LanDeviceCallback {
		ArrayDeque<String> sent; // the constructor already searches, before field initialisers run
		List<JsonObject> audio;
		Phone(DeviceManager dm, Context c) { super(dm, c); }
		@Override public void send(String message, String ip) {
			if (sent == null) { sent = new ArrayDeque<>(); audio = new ArrayList<>(); }
			sent.add(message);
			JsonObject o = JsonParser.parseString(message).getAsJsonObject();
			if ("audio_client".equals(o.get("type").getAsString())) audio.add(o.getAsJsonObject("audiorequest"));
		}
		@Override public String getLocalIp() { return PHONE_IP; }
		void receive(String text) { onMessage(text, CAR_IP); }
	}

	static class Car extends DriverBroadcast {
		final ArrayDeque<String> sent = new ArrayDeque<>();
		Car(Context c) { super(c, "channel-1"); }
		@Override public void send(String message, String ip) { sent.add(message); }
		@Override protected void onUnlinked() { }
		@Override protected void onLinked() { }
		@Override protected void onBusinessRequest(YSBody b, String id) { }
		void receive(String text) { onMessage(text, PHONE_IP); }
	}

	Phone phone;
	Car car;
	DatagramSocket port;

	/** Hands each end what the other sent until both are quiet. */
	private void pump() {
		while (!phone.sent.isEmpty() || !car.sent.isEmpty()) {
			if (!phone.sent.isEmpty()) car.receive(phone.sent.poll());
			if (!car.sent.isEmpty()) phone.receive(car.sent.poll());
		}
	}

	@After
	public void tearDown() {
		if (port != null) port.close();
	}

	@Test
	public void songPushedToCarPlaysThereFromPhoneFileServer() throws Exception {
		try {
			port = new DatagramSocket(9999); // neither LAN end opens UDP 9999
		} catch (SocketException held) {
		}
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		PlaylistManager player = BusManager.getInstance(app).getConnectionState();
		DeviceManager dm = ((AudioRequestHandler) player).deviceManager;
		dm.lanManager.close();
		dm.lanManager = phone = new Phone(dm, app);
		car = new Car(app);
		final List<String> heard = new ArrayList<>();
		player.addListener(new PlayerListener() {
			public void onCompletion() { }
			public void onErrorCode(int s) { heard.add("error" + s); }
			public void onProgressChanged(int now, int total) { heard.add("progress/" + total); }
			public void onFileChanged(FileBean f) { }
			public void onPrepared() { heard.add("prepared"); }
			public void onPlaying() { heard.add("playing"); }
			public void onPaused() { heard.add("paused"); }
			public void onExit() { }
			public void onStopped() { }
		});

		// search and link
		phone.searchDrivers();
		pump();
		dm.linkDriver(dm.getSettings().getDeviceList().get(0));
		pump();
		assertEquals(CAR_IP, dm.getCurrentDevice().getIP());

		// a local song plays on the phone; the full player's button sends it to the car
		File file = new File(app.getCacheDir(), "song7.mp3");
		byte[] bytes = "ID3 song seven".getBytes("UTF-8");
		Files.write(file.toPath(), bytes);
		MusicBean song = new MusicBean();
		song.setAudioID("7");
		song.setAudioTitle("seven");
		song.setAudioPath("file://" + file.getAbsolutePath());
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getAudioPath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
		String url = "http://" + PHONE_IP + ":9999/7";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(30000, 0));
		player.playFile(song);
		shadowOf(Looper.getMainLooper()).idle();
		MusicItemPlayActivity screen = Robolectric.buildActivity(MusicItemPlayActivity.class).setup().get();
		screen.findViewById(R.id.tv_music_item_play_on_car).performClick();
		assertTrue(player.isRunning());
		assertEquals("\u5728\u624b\u673a\u64ad\u653e", ((TextView) screen.findViewById(R.id.tv_music_item_play_on_car)).getText().toString());

		JsonObject load = phone.audio.get(phone.audio.size() - 1);
		assertEquals(0, load.get("Type").getAsInt());
		assertEquals("7", load.get("FileID").getAsString());
		assertEquals(url, load.get("URL").getAsString());

		// the car loads the URL; once prepared it answers status 4, then 1 (playing) to the phone's poll
		heard.clear();
		pump();
		shadowOf(Looper.getMainLooper()).idle();
		pump();
		assertTrue(heard.toString(), heard.contains("prepared"));
		assertTrue(player.isRemote());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pump();
		assertEquals(5, phone.audio.get(phone.audio.size() - 1).get("Type").getAsInt());
		assertTrue(heard.toString(), heard.contains("playing"));
		assertTrue(heard.contains("progress/30000"));

		// the full player's pause button pauses the car; its next status (2) reaches the phone
		screen.findViewById(R.id.iv_music_item_play_pause).performClick();
		pump();
		assertEquals(1, phone.audio.get(phone.audio.size() - 1).get("Type").getAsInt());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		pump();
		assertTrue(heard.toString(), heard.contains("paused"));
		assertFalse(player.isRemote());

		// the car's GET of that URL is answered by the phone's file server with the song
		URL get = new URL(url.replace(PHONE_IP, "127.0.0.1"));
		byte[] got = null;
		for (int i = 0; i < 50 && got == null; i++) {
			try (InputStream in = get.openStream()) {
				got = in.readAllBytes();
			} catch (java.io.IOException notYet) {
				Thread.sleep(100);
			}
		}
		assertArrayEquals("the phone's file server answers on TCP 9999 (unless another process holds it)", bytes, got);
	}
}
