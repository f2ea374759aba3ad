package com.garnozo.phone.mainpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.garnozo.phone.HomeActivity;
import com.garnozo.phone.NavigationActivity;
import com.garnozo.phone.R;
import com.garnozo.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The car-control panel as HomeActivity hosts it, fed the server messages its listener receives. */
@RunWith(RobolectricTestRunner.class)
public class DeviceControlFragmentTest {

	HomeActivity home;
	DeviceControlFragment fragment;

	@Before
	public void setUp() {
		// A SIM in the phone: without an IMSI the start's share report posts a null parameter, the
		// xUtils stand-in throws on its thread and CrashHandler ends the process.
		android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSubscriberId("460001234567890");
		// Logged in (a session Identify is stored), no car linked.
		RuntimeEnvironment.getApplication().getSharedPreferences("user_back_info", Context.MODE_PRIVATE).edit().putString("Identify", "abc").commit();
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		fragment = (DeviceControlFragment) home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_home + ":0");
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void serverSays(String json) {
		new ServerMessageListener(fragment).onResult(json);
		idle();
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

	/** Navigation with no car on mobile data: the data-use warning (OpenNavigationAction) shows; 确定 opens navigation. */
	@Test
	public void navigationOnMobileDataWarnsFirst() {
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		home.findViewById(R.id.container_goto_navigation).performClick();
		idle();
		assertNull(shadowOf(home).getNextStartedActivity());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(NavigationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}
}
