package com.garnozo.phone.mainpanel;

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

import com.garnozo.phone.HomeActivity;
import com.garnozo.phone.R;
import com.garnozo.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The car-control panel as HomeActivity hosts it, fed the server messages its listener receives. */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlFragmentTest {

	HomeActivity home;
	DeviceControlFragment fragment;

	@Before
	public void setUp() {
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
