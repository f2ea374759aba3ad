package com.garnozo.phone;

import static com.garnozo.phone.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.garnozo.audio.bean.HttpAudioBean;
import com.garnozo.env.BusinessServerConfig;
import com.garnozo.env.ServerConfig;
import com.garnozo.env.ServerManager;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.service.DownloadAPKService;
import com.garnozo.phone.webview.activity.WebViewActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone's HTTP jobs against the business server stand-in's HTTP listener (stubs/server,
 * WebServer.java: music search and play URLs on the kugou hosts, the update check and its APK,
 * the web pages), reached through stubs/hosts as the app names them.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpJobsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		Screens.onWifi();
	}

	/** 在线音乐: a search lists the server's matching songs; a tapped one gets its play URL and plays. */
	@Test
	public void searchedSongPlaysFromItsPlayUrl() throws Exception {
		MusicPlaySearchActivity search = Robolectric.buildActivity(MusicPlaySearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.edt_music_play_search)).setText("蓝 雨");
		search.findViewById(R.id.iv_music_play_search_goto).performClick();
		waitFor(() -> search.audioList != null);
		List<String> names = new ArrayList<>();
		for (HttpAudioBean song : search.audioList) {
			names.add(song.getFilename());
		}
		assertEquals(List.of("蓝雨 - 晨路", "蓝雨 - 夜行"), names);

		// the song's bytes as the stand-in serves them at the play URL
		String url = "http://m.kugou.com/song/" + search.audioList.get(1).getHash() + ".wav";
		assertEquals("RIFF", new String(get(url), 0, 4, StandardCharsets.US_ASCII));
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
		List<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(shadow));
		shadowOf((ListView) search.findViewById(R.id.lv_music_play_search)).performItemClick(1);
		waitFor(search::isFinishing);
		assertEquals(url, search.currentMusic.getAudioPath());
		assertEquals(MusicItemPlayActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		waitFor(() -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
		assertEquals(DataSource.toDataSource(url), players.get(0).getDataSource());
		assertEquals(search.currentMusic.getFileID(),
				BusManager.getInstance(app).getConnectionState().getCurrentFile().getFileID());
	}

	/** 检查更新 in About: the stand-in offers 2.0 to this 1.0; 确定 downloads its APK and hands it to the installer. */
	@Test
	public void updateCheckOffersNewerVersionAndInstallsIt() throws Exception {
		AlertDialog offer = offer();
		assertEquals("发现到新版本 2.0", shadowOf(offer).getTitle().toString());

		// the service the app starts and binds to; the system calls onStartCommand before the binding connects
		DownloadAPKService service = Robolectric.buildService(DownloadAPKService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, DownloadAPKService.class), service.onBind(null));
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Intent start = null;
		while (start == null) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
				if (DownloadAPKService.class.getName().equals(i.getComponent().getClassName())) {
					start = i;
				}
			}
		}
		assertEquals("http://download.service.example/app/garnozo-phone-2.0.apk", start.getStringExtra("downUrl"));
		service.onStartCommand(start, 0, 1);
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// the installer reads the APK through the app's provider (left open: closing it fails in Robolectric)
		assertArrayEquals(get(start.getStringExtra("downUrl")),
				app.getContentResolver().openInputStream(install.getData()).readAllBytes());
	}

	/** An app below the stand-in's forced line (version code 0 here) must update: 取消 exits. */
	@Test
	public void declinedForcedUpdateExits() {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
		AlertDialog offer = offer();
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 取消
			shadowOf(Looper.getMainLooper()).idle();
			fail("did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
	}

	/** 检查更新 that gets no answer from the server says so, not that this is the latest version. */
	@Test
	public void unansweredUpdateCheckSaysTheNetworkFailed() {
		ServerConfig server = ServerManager.config;
		ServerManager.config = new BusinessServerConfig() {
			@Override
			public String getServerUrl() {
				return "http://127.0.0.1:9";
			}
		};
		try {
			Robolectric.buildActivity(AboutDetailActivity.class).setup().get().findViewById(R.id.container_update_check).performClick();
			waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals("网络异常，请检查网络！", ShadowToast.getTextOfLatestToast());
		} finally {
			ServerManager.config = server;
		}
	}

	/** 检查更新 in About: the check's progress dialog first, then the offer. */
	private static AlertDialog offer() {
		Robolectric.buildActivity(AboutDetailActivity.class).setup().get().findViewById(R.id.container_update_check).performClick();
		waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().length() > 0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** 违章查询 in the settings panel opens the web page at the server's address. */
	@Test
	public void violationTileOpensTheServersPage() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.container_setting).performClick();
		shadowOf(app).clearNextStartedActivities();
		home.findViewById(R.id.container_break_rules_check).performClick();
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(WebViewActivity.class.getName(), started[0].getComponent().getClassName());
		String url = started[0].getStringExtra("webview_path");
		assertEquals(ServerManager.config.getBaseUrl() + "/mspro/thirdparty/weizhang.jsp", url);
		assertTrue(new String(get(url), StandardCharsets.UTF_8).contains("违章查询"));

		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started[0]).setup().get();
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	private static byte[] get(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, conn.getResponseCode());
		try (InputStream in = conn.getInputStream()) {
			return in.readAllBytes();
		}
	}
}
