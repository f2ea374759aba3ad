package com.garnozo.phone;

import static com.garnozo.phone.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.garnozo.socket.bean.BindDeviceInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/**
 * The bound-device screen against the business server stand-in (see AccountJobsTest), after a
 * login through the screens: the list (65538), a bind from a scanned code (the scanner's
 * returnResult), activate from the row menu (65540) and unbind by a long press (65539).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerServerTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final String phone = "136" + String.format("%08d", new Random().nextInt(100000000));
	private DeviceManagerActivity activity;

	@Test
	public void scanBindActivateAndUnbind() throws Exception {
		Screens.logIn(phone);
		activity = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
		waitFor(() -> !activity.loadDialog.isShowing());
		assertEquals(View.GONE, activity.activeListView.getVisibility());
		assertEquals(View.VISIBLE, activity.containerNoBindDevice.getVisibility());

		String deviceId = "Q" + phone;
		ViewGroup row = bindAndActivate(deviceId);

		// long press + 确定: the server's list after the unbind is empty
		activity.activeListView.getOnItemLongClickListener().onItemLongClick(activity.activeListView, row, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> !activity.unbindDialog.isShowing());
		assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.activeListView.getCount());
		assertEquals(View.VISIBLE, activity.containerNoBindDevice.getVisibility());
	}

	/**
	 * With the example car bound and activated but not linked over the LAN, the photograph tile asks
	 * the server (393217); the server has the car take the photo and pushes it back (393218), and
	 * the panel shows it. The car example writes its DeviceID to target/car/device-id.
	 */
	@Test
	public void photographThroughTheServerShowsTheCarsPhoto() throws Exception {
		String carId = new String(Files.readAllBytes(new File("target/car/device-id").toPath()), "US-ASCII").trim();
		Screens.logIn(phone);
		activity = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
		waitFor(() -> !activity.loadDialog.isShowing());
		bindAndActivate(carId);
		activity.finish();

		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		com.garnozo.phone.mainpanel.DeviceControlFragment.recordFile = null;
		home.findViewById(R.id.container_goto_photograph).performClick();
		waitFor(() -> com.garnozo.phone.mainpanel.DeviceControlFragment.recordFile != null);
		assertTrue(com.garnozo.phone.mainpanel.DeviceControlFragment.recordFile.getPath().startsWith("http://192.168.43.1:9999/photo-"));
		assertEquals(View.VISIBLE, home.findViewById(R.id.container_show_photo_thumble).getVisibility());
	}

	/** Bind the car a scanned code names, then activate it from the row's swipe menu. */
	private ViewGroup bindAndActivate(String deviceId) throws Exception {
		// 扫描: the scanner screen opens its camera and returns the decoded code
		activity.findViewById(R.id.iv_bind_divice_from_code).performClick();
		Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		CaptureCodeActivity capture = Robolectric.buildActivity(CaptureCodeActivity.class, scan).setup().get();
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.capture_preview)).getHolder());
		capture.returnResult(new Result("http://download.service.example/car.jsp?deviceid=" + deviceId + "&w=",
				null, null, BarcodeFormat.QR_CODE), new Bundle());
		assertTrue(capture.isFinishing());
		shadowOf(activity).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		assertTrue(activity.bindDialog.isShowing());
		// 绑定成功, then the list is asked again and shows the bound (not yet activated) car
		waitFor(() -> activity.activeListView.getCount() == 1 && !activity.loadDialog.isShowing());
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals(deviceId, ((BindDeviceInfo) activity.activeListView.getItemAtPosition(0)).getDeviceID());
		assertEquals(0, activity.unboundListView.getCount());

		// swipe the row and tap 激活
		activity.activeListView.measure(0, 0);
		activity.activeListView.layout(0, 0, 480, 800);
		ViewGroup row = (ViewGroup) activity.activeListView.getChildAt(0);
		float y = row.getTop() + row.getHeight() / 2f;
		float x = 470;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_MOVE, x - 100, y);
		touch(MotionEvent.ACTION_MOVE, x - 460, y);
		touch(MotionEvent.ACTION_UP, x - 460, y);
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		waitFor(() -> activity.unboundListView.getCount() == 1);
		assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
		assertEquals(deviceId, ((BindDeviceInfo) activity.unboundListView.getItemAtPosition(0)).getDeviceID());

		return row;
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.activeListView.dispatchTouchEvent(event);
		event.recycle();
	}

}
