package com.garnozo.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garnozo.phone.ExceptionFenceMessageShowActivity;
import com.garnozo.phone.ParkMonitor;
import com.garnozo.phone.R;
import com.garnozo.socket.bean.Body;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Server pushes as the stand-in (stubs/server Business.java) sends them when the car reports a fence
 * alarm (327685) or an abnormal parking (262146), handed to the phone's SocketResultListener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlarmPushTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<Body> sent = new ArrayList<Body>();
	private SocketResultListener socket;

	@Before
	public void setUp() {
		Body.Identify = "0123456789abcdef0123456789abcdef";
		socket = new SocketResultListener(new DeviceManager(app, null) {
			@Override
			public void sendBody(Body body) {
				sent.add(body);
			}
		});
	}

	private static String push(int code, String context) {
		return "{\"ver\":\"V1.1.2\",\"msgtype\":1,\"devicetype\":1,\"matchid\":41,\"businesscode\":" + code
				+ ",\"action\":2,\"context\":" + context + ",\"identify\":\"" + Body.Identify + "\"}";
	}

	/** Waits for the notification the receiver's worker thread posts, and taps it. */
	private Intent tapNotification(int id) throws Exception {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = null;
		for (int i = 0; i < 100 && n == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			n = shadowOf(nm).getNotification(id);
			Thread.sleep(50);
		}
		assertNotNull(n);
		n.contentIntent.send();
		return shadowOf(app).getNextStartedActivity();
	}

	/** A fence alarm is acked with its ids, stored, notified; the notification opens the list, where a row is swiped away. */
	@Test
	public void fenceAlarmIsAckedNotifiedAndListed() throws Exception {
		socket.onResult(push(327685, "{\"FenceList\":["
				+ "{\"_id\":11,\"FenceID\":\"F3\",\"Status\":1,\"FenceName\":\"公司\",\"CreateDate\":\"2026-01-05 08:00:00\"},"
				+ "{\"_id\":12,\"FenceID\":\"F4\",\"Status\":2,\"FenceName\":\"家\",\"CreateDate\":\"2026-01-05 09:00:00\"}]}"));

		assertEquals(1, sent.size());
		Body ack = sent.get(0);
		assertEquals(3, ack.getAction());
		assertEquals(327685, ack.getBusinesscode());
		assertEquals(41, ack.getMatchid());
		assertEquals("[11,12]", ((JsonObject) ack.getContext()).get("IDList").toString());

		assertEquals(app.getPackageName(), shadowOf(app).getBroadcastIntents().get(0).getPackage());
		Intent open = tapNotification(1);
		assertEquals(ExceptionFenceMessageShowActivity.class.getName(), open.getComponent().getClassName());
		ExceptionFenceMessageShowActivity list = Robolectric.buildActivity(ExceptionFenceMessageShowActivity.class, open)
				.setup().get();
		ListView rows = (ListView) list.findViewById(R.id.lv_message_show);
		assertEquals(2, rows.getAdapter().getCount());

		// swipe the first row open and tap its "删除"
		ViewGroup row = (ViewGroup) rows.getAdapter().getView(0, null, rows);
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		assertEquals(1, rows.getAdapter().getCount());
		ExceptionFenceMessageShowActivity again = Robolectric.buildActivity(ExceptionFenceMessageShowActivity.class)
				.setup().get();
		assertEquals(1, ((ListView) again.findViewById(R.id.lv_message_show)).getAdapter().getCount());
	}

	/** An abnormal-parking push posts the park notification, which opens the park monitor. */
	@Test
	public void parkAlarmIsNotifiedAndOpensParkMonitor() throws Exception {
		socket.onResult(push(262146, "{\"AbnormalID\":\"A7\",\"DeviceID\":\"D1\",\"DeviceName\":\"D1\","
				+ "\"CreateDate\":\"2026-01-05 08:00:00\",\"FileList\":[\"http://business.service.example:9090/park/a.jpg\"],"
				+ "\"Addr\":\"深圳\",\"Lat\":22.5,\"Lng\":113.9}"));

		Intent open = tapNotification(0);
		assertEquals(ParkMonitor.class.getName(), open.getComponent().getClassName());
	}
}
