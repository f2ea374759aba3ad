package com.garnozo.phone;

import static com.garnozo.phone.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The car's alarms through the business server stand-in: a car bound to the logged-in account
 * reports a fence alarm (327685) and an abnormal parking (262146), the server pushes each to the
 * phone, and the phone's notifications open the alarm list and the park monitor. The car is a raw
 * session (ServerSessionTest.RawClient), as the example car's host app would send these.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmPushTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void carAlarmsAreNotifiedAndOpenTheirScreens() throws Exception {
		String deviceId = "A" + System.nanoTime();
		Screens.logInWithCar(deviceId, false);
		waitFor(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));

		try (ServerSessionTest.RawClient car = new ServerSessionTest.RawClient()) {
			JsonObject c = new JsonObject();
			c.addProperty("DeviceID", deviceId);
			car.send(0, 3, 65537, c, "");
			String identify = car.receive().getAsJsonObject("context").get("Identify").getAsString();
			car.send(1, 3, 327685, JsonParser.parseString("{\"FenceList\":[{\"FenceID\":\"F1\",\"Status\":1},"
					+ "{\"FenceID\":\"F2\",\"Status\":2}]}").getAsJsonObject(), identify);
			car.send(1, 3, 262146, JsonParser.parseString("{\"FileList\":[],\"Addr\":\"深圳\",\"Lat\":22.5,\"Lng\":113.9}")
					.getAsJsonObject(), identify);
		}

		// the fence notification opens the alarm list, where a row is deleted
		ExceptionFenceMessageShowActivity list = Robolectric.buildActivity(ExceptionFenceMessageShowActivity.class,
				tap(1, ExceptionFenceMessageShowActivity.class)).setup().get();
		ListView rows = (ListView) list.findViewById(R.id.lv_message_show);
		assertEquals(2, rows.getAdapter().getCount());
		ViewGroup row = (ViewGroup) rows.getAdapter().getView(0, null, rows);
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		ExceptionFenceMessageShowActivity again = Robolectric.buildActivity(ExceptionFenceMessageShowActivity.class)
				.setup().get();
		assertEquals(1, ((ListView) again.findViewById(R.id.lv_message_show)).getAdapter().getCount());

		tap(0, ParkMonitor.class);
	}

	/** Waits for the notification, taps it and returns what it started, which must be the screen given. */
	private Intent tap(int id, Class<?> screen) throws Exception {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(nm).getNotification(id) != null);
		shadowOf(app).clearNextStartedActivities();
		shadowOf(nm).getNotification(id).contentIntent.send();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), open.getComponent().getClassName());
		return open;
	}
}
