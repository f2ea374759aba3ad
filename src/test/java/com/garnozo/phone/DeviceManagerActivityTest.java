package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.garnozo.env.BusinessServerConfig;
import com.garnozo.env.ServerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The bound-device screen: the list (65538) fills both lists, a swipe opens the row menu whose
 * first button activates (65540), a long press unbinds (65539), and a QR code of the Wi-Fi model
 * is refused. Server replies are handed to the screen's bus callback as the socket thread would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceManagerActivityTest {

	DeviceManagerActivity activity;

	@Before
	public void setUp() {
		// The requests stay on this machine.
		ServerManager.config = new BusinessServerConfig() {
			@Override
			public String getHost() {
				return "127.0.0.1";
			}
		};
		activity = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
		reply(65538, "{\"Status\":0,\"DeviceList\":[{\"DeviceID\":\"D1\",\"DeviceName\":\"car one\",\"DeviceStatus\":0},"
				+ "{\"DeviceID\":\"D2\",\"DeviceName\":\"car two\",\"DeviceStatus\":1}]}");
	}

	void reply(int code, String context) {
		new DeviceManagerResponseCallback(activity).onResult("{\"ver\":\"V1.1.2\",\"msgtype\":1,\"devicetype\":1,\"businesscode\":"
				+ code + ",\"action\":1,\"context\":" + context + "}");
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listSwipeActivateAndLongPressUnbind() {
		assertEquals(2, activity.activeListView.getCount());
		assertEquals(View.VISIBLE, activity.activeListView.getVisibility());
		// the device with status 0 is the activated one
		assertEquals(1, activity.unboundListView.getCount());
		assertEquals("D1", ((com.garnozo.socket.bean.BindDeviceInfo) activity.unboundListView.getItemAtPosition(0)).getDeviceID());

		// swipe row 1 to the left: the row slides and shows its menu
		ViewGroup row = (ViewGroup) activity.activeListView.getChildAt(1);
		float y = row.getTop() + row.getHeight() / 2f;
		float x = activity.activeListView.getWidth() - 10;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x - 100, y);
		touch(MotionEvent.ACTION_MOVE, x - 600, y);
		touch(MotionEvent.ACTION_UP, x - 600, y);
		assertTrue(row.getChildAt(0).getLeft() < 0);

		// menu button 0 activates that device
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		assertEquals(65540, activity.activateRequest.getBusinesscode());
		assertEquals("D2", activity.activateRequest.getContext().getAsJsonObject().get("DeviceID").getAsString());
		reply(65540, "{\"Status\":0,\"Description\":\"激活成功\"}");
		assertEquals("D2", ((com.garnozo.socket.bean.BindDeviceInfo) activity.unboundListView.getItemAtPosition(0)).getDeviceID());

		// long press + 确定 unbinds
		activity.activeListView.getOnItemLongClickListener().onItemLongClick(activity.activeListView,
				activity.activeListView.getChildAt(0), 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.activeListView.getCount());
		assertTrue(activity.unbindDialog.isShowing());
		reply(65539, "{\"Status\":0,\"Description\":\"解绑成功\",\"dev_status\":0,"
				+ "\"DeviceList\":[{\"DeviceID\":\"D2\",\"DeviceName\":\"car two\",\"DeviceStatus\":1}]}");
		assertFalse(activity.unbindDialog.isShowing());
		assertEquals(1, activity.activeListView.getCount());
	}

	@Test
	public void wifiModelCodeIsRefused() {
		activity.findViewById(R.id.iv_bind_divice_from_code).performClick();
		Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(CaptureCodeActivity.class.getName(), scan.getComponent().getClassName());

		shadowOf(activity).receiveResult(scan, 1,
				new Intent().putExtra("scan_result", "http://download.service.example/car.jsp?deviceid=D9&w=1"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您的设备属于WiFi版，无法绑定该设备", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.bindDialog.isShowing());

		shadowOf(activity).receiveResult(scan, 1,
				new Intent().putExtra("scan_result", "http://download.service.example/car.jsp?deviceid=D9&w="));
		assertTrue(activity.bindDialog.isShowing());
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.activeListView.dispatchTouchEvent(event);
		event.recycle();
	}
}
