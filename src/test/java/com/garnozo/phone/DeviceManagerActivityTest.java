/*
 * Opens the bound-device screen, catches the scanner start that its bind button makes, and feeds
 * the scanner's results back through the shadow to see how the screen treats the w parameter of
 * the scanned URL.
 */
package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The bound-device screen refuses the QR code of the Wi-Fi model (w=1); the bind itself is in DeviceManagerServerTest. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerActivityTest {

	@Test
	public void wifiModelCodeIsRefused() {
		DeviceManagerActivity activity = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
		activity.findViewById(R.id.iv_bind_divice_from_code).performClick();
		Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(CaptureCodeActivity.class.getName(), scan.getComponent().getClassName());

		// receiveResult matches each result to the pending request through the scanner intent; the
		// two results differ only in the w value.
		shadowOf(activity).receiveResult(scan, 1,
				new Intent().putExtra("scan_result", "http://download.service.example/car.jsp?deviceid=D9&w=1"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您的设备属于WiFi版，无法绑定该设备", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.bindDialog.isShowing());

		// With w empty, the screen goes on to bind and shows its dialog at once, with no looper
		// idle needed.
		shadowOf(activity).receiveResult(scan, 1,
				new Intent().putExtra("scan_result", "http://download.service.example/car.jsp?deviceid=D9&w="));
		assertTrue(activity.bindDialog.isShowing());
	}
}
