package com.garnozo.phone.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnozo.bean.CarDevice;
import com.garnozo.lan.broadcast.bean.FindDriverResponse;
import com.garnozo.phone.FindDeviceActivity;
import com.garnozo.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The car finder: each car the LAN search finds (the device table the search fills) shows in the
 * list, and when the search loses them the rows go and the "searching" tip comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class FindDeviceSearchTest {

	@Test
	public void foundCarIsListedAndLostCarLeaves() throws Exception {
		// the phone's LAN end stays closed, so a car on the LAN does not answer this search
		java.net.DatagramSocket port = new java.net.DatagramSocket(9999);
		FindDeviceActivity activity = Robolectric.buildActivity(FindDeviceActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_found_device);
		TextView tip = (TextView) activity.findViewById(R.id.tv_show_find_no_device);
		assertEquals(View.GONE, list.getVisibility());

		FindDriverResponse info = new FindDriverResponse();
		info.setDriverName("my car");
		info.setDriverID("C1");
		com.garnozo.device.DeviceManager table = activity.deviceManager.deviceManager.getSettings();
		table.updateDevice(new CarDevice(info, "192.168.43.1"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(1, list.getCount());
		assertEquals("my car", ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_name_device)).getText().toString());

		// a second car, and the list moved by a layout pass before the screen's queued messages
		FindDriverResponse second = new FindDriverResponse();
		second.setDriverName("car 2");
		second.setDriverID("C2");
		table.updateDevice(new CarDevice(second, "192.168.43.3"));
		list.layout(list.getLeft(), list.getTop() + 10, list.getRight(), list.getBottom() + 10);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getCount());

		for (int i = 0; i < 9; i++) {
			table.tickDevices();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getCount());
		assertEquals(View.VISIBLE, tip.getVisibility());
		port.close();
	}
}
