package com.garnozo.phone.mainpanel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.garnozo.download.CachePathResolver;
import com.garnozo.phone.HomeActivity;
import com.garnozo.phone.R;
import com.garnozo.util.AppPrefs;
import com.garnozo.util.StorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The car-control panel as HomeActivity hosts it, fed the server messages its listener receives. */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlFragmentTest {

	HomeActivity home;
	DeviceControlFragment fragment;

	@Before
	public void setUp() {
		// A SIM in the phone: without an IMSI the start's share report posts a null parameter, the
		// xUtils stand-in throws on its thread and CrashHandler ends the process.
		android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId("460001234567890");
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Logged in (a session Identify is stored), no car linked.
		home.getSharedPreferences("user_back_info", Context.MODE_PRIVATE).edit().putString("Identify", "abc").commit();
		fragment = new DeviceControlFragment();
		home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		home.getSupportFragmentManager().executePendingTransactions();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void serverSays(String json) {
		new ServerMessageListener(fragment).onResult(json);
		idle();
	}

	/** A pushed photo (393218) shows its thumbnail and becomes the file the download tile fetches. */
	@Test
	public void photoPushShowsThumbnail() {
		serverSays("{\"msgtype\":1,\"action\":2,\"devicetype\":1,\"matchid\":7,\"businesscode\":393218,"
				+ "\"context\":{\"DeviceID\":\"car1\",\"File\":[{\"Url\":\"http://business.service.example/p1.jpg\",\"FileName\":\"p1.jpg\"}]}}");
		assertEquals(View.VISIBLE, fragment.thumbnailContainer.getVisibility());
		assertEquals("http://business.service.example/p1.jpg", fragment.deviceAddress);
		assertEquals("p1.jpg", DeviceControlFragment.recordFile.getFileName());
		assertTrue(fragment.photoPending);
	}

	/** After a photo push the download tile fetches the photo from the URL the car gave (its file server on 127.0.0.1). */
	@Test
	public void downloadTileSavesPushedPhoto() throws Exception {
		byte[] jpeg = new byte[30000];
		new java.util.Random(3).nextBytes(jpeg);
		File source = File.createTempFile("car", ".jpg");
		Files.write(source.toPath(), jpeg);
		java.net.ServerSocket probe = new java.net.ServerSocket(0);
		int port = probe.getLocalPort();
		probe.close();
		CachePathResolver car = new CachePathResolver(port) {
			@Override
			protected String getFilePath(String id) {
				return "p2.jpg".equals(id) ? source.getPath() : null;
			}
		};
		serverSays("{\"msgtype\":1,\"action\":2,\"devicetype\":1,\"matchid\":8,\"businesscode\":393218,"
				+ "\"context\":{\"DeviceID\":\"car1\",\"File\":[{\"Url\":\"http://127.0.0.1:" + port + "/p2.jpg\",\"FileName\":\"p2.jpg\"}]}}");
		fragment.getView().findViewById(R.id.container_goto_photograph_down_load).performClick();
		File saved = new File(StorageUtil.getFolderByType(1), "p2.jpg");
		for (int i = 0; i < 200 && saved.length() != jpeg.length; i++) {
			Thread.sleep(50);
		}
		car.stop();
		assertArrayEquals(jpeg, Files.readAllBytes(saved.toPath()));
	}

	/** Share location: the tile shows the progress dialog; a reply with a URL closes it and shares on WeChat. */
	@Test
	public void shareLocationReplySharesUrl() {
		fragment.getView().findViewById(R.id.container_goto_share_location).performClick();
		idle();
		assertTrue(fragment.progressDialog.isShowing());
		serverSays("{\"msgtype\":1,\"action\":1,\"devicetype\":1,\"businesscode\":196609,"
				+ "\"context\":{\"Status\":0,\"Description\":\"ok\",\"Url\":\"http://business.service.example/s/1\"}}");
		assertFalse(fragment.progressDialog.isShowing());
		assertEquals("http://business.service.example/s/1", fragment.deviceName);
		assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
	}

	/** With no car linked, a saved car status 0 asks to confirm; the server's 131074 push reports the shutdown. */
	@Test
	public void shutdownBySavedCarStatus() {
		AppPrefs.saveCarStatus(0, home);
		fragment.getView().findViewById(R.id.container_goto_shut_down).performClick();
		idle();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(home.getString(R.string.shutdown_order_success), ShadowToast.getTextOfLatestToast());
		serverSays("{\"msgtype\":1,\"action\":4,\"devicetype\":1,\"businesscode\":131074,\"context\":{\"CloseStatus\":0}}");
		assertEquals("关机成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, home.getSharedPreferences(AppPrefs.carStatusPrefName, Context.MODE_PRIVATE).getInt(AppPrefs.carStatusPrefName, -1));
	}

	/** The brightness slider (as the tile builds it for a linked car) sends each step as a brightness request. */
	@Test
	public void brightnessSliderSetsRequest() {
		BatteryProgressListener popup = new BatteryProgressListener(fragment, home, fragment.clickListener, 2, 30);
		((SeekBar) popup.getContentView().findViewById(R.id.mySeekBar)).setProgress(70);
		assertEquals(70, fragment.brightnessRequest.getPercent());
	}
}
