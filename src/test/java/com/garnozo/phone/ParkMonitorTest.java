package com.garnozo.phone;

import static com.garnozo.phone.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.ListView;

import com.garnozo.socket.bean.Body;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParkMonitorTest {

	private static String page(String records) {
		return "{\"msgtype\":1,\"devicetype\":1,\"businesscode\":262147,\"action\":1,\"matchid\":1,"
				+ "\"context\":{\"Status\":0,\"Description\":\"ok\",\"AbnormalList\":[" + records + "]}}";
	}

	/** The server test's session must not answer the other test's screen. */
	@After
	public void forgetSession() {
		Body.Identify = "";
	}

	/** Park records arrive a page at a time; "load more" asks for the next page, an empty page ends paging. */
	@Test
	public void pagesThroughParkRecords() {
		ParkMonitor monitor = Robolectric.buildActivity(ParkMonitor.class).setup().get();
		ParkMonitorCallback socket = new ParkMonitorCallback(monitor);
		socket.onResult(page("{\"AbnormalID\":\"A2\",\"DeviceName\":\"车\",\"CreateDate\":\"2026-01-02\"},"
				+ "{\"AbnormalID\":\"A1\",\"DeviceName\":\"车\",\"CreateDate\":\"2026-01-01\"}"));
		ShadowLooper.idleMainLooper();
		ListView list = monitor.listView;
		assertEquals(2, monitor.adapter.getCount());

		Button more = (Button) list.getAdapter().getView(2, null, list);
		more.performClick();
		assertEquals(2, monitor.pageIndex);
		socket.onResult(page(""));
		ShadowLooper.idleMainLooper();
		assertEquals(2, monitor.adapter.getCount());
		assertEquals("没有更多了", more.getText().toString());
	}

	/** The car reports twelve abnormal parkings (262146) before it is bound; the first page the server answers (262147) lists ten. */
	@Test
	@Config(application = com.garnozo.phone.app.GarnozoApplication.class)
	public void firstPageFromTheServerListsTenRecords() throws Exception {
		String carId = "P" + System.nanoTime();
		try (ServerSessionTest.RawClient car = new ServerSessionTest.RawClient()) {
			car.send(0, 3, 65537, JsonParser.parseString("{\"DeviceID\":\"" + carId + "\"}").getAsJsonObject(), "");
			String identify = car.receive().getAsJsonObject("context").get("Identify").getAsString();
			JsonObject park = JsonParser.parseString("{\"FileList\":[\"http://business.service.example:9090/park/a.jpg\","
					+ "\"http://business.service.example:9090/park/b.jpg\"],\"Addr\":\"广东省深圳市南山区科技园\",\"Lat\":22.54,\"Lng\":113.95}")
					.getAsJsonObject();
			for (int i = 0; i < 12; i++) {
				car.send(1, 3, 262146, park, identify);
			}
		}
		ElecticalFenceActivityTest.logInWithCar(carId, false);
		ParkMonitor monitor = Robolectric.buildActivity(ParkMonitor.class).setup().get();
		waitFor(() -> !monitor.loadingDialog.isShowing());
		assertEquals(10, monitor.adapter.getCount());
	}
}
