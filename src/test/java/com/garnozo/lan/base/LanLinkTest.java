package com.garnozo.lan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bussiness.bean.AudioReply;
import com.garnozo.bussiness.bean.YSBody;
import com.garnozo.lan.broadcast.bean.LinkRequest;
import com.garnozo.lan.broadcast.listener.DeviceListener;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The phone end (ClientBroadcaster) and the car end (DriverBroadcast) of the LAN protocol. Both bind
 * UDP 9999, so they cannot share one host: each end's message handler is fed what the other sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanLinkTest {
	static final String PHONE_IP = "192.168.43.100";
	static final String CAR_IP = "192.168.43.1";

	/** What one end sent: the JSON text and the address. Only the UDP write is left out. */
	static class Sent {
		final String text, ip;
		Sent(String text, String ip) { this.text = text; this.ip = ip; }
		String type() { return JsonParser.parseString(text).getAsJsonObject().get("type").getAsString(); }
	}

	static class Phone extends ClientBroadcaster {
		ArrayDeque<Sent> sent; // the constructor already searches, before field initialisers run
		DeviceBean linked, changed, lost;
		int changes;
		Phone(Context c) { super(c); }
		@Override public void send(String message, String ip) {
			rescheduleTimers();
			if (sent == null) sent = new ArrayDeque<>();
			sent.add(new Sent(message, ip));
		}
		@Override protected void onDeviceFound(DeviceBean d) { linked = d; }
		@Override protected void onDeviceChanged(DeviceBean d) { changed = d; changes++; }
		@Override protected void onDeviceLinked(DeviceBean d) { }
		@Override protected void onAudioReply(AudioReply r) { }
		@Override protected void onBusinessResponse(YSBody b) { }
	}

	static class Car extends DriverBroadcast {
		ArrayDeque<Sent> sent = new ArrayDeque<>();
		int links, unlinks;
		Car(Context c) { super(c, "channel-1"); }
		@Override public void send(String message, String ip) { rescheduleTimers(); sent.add(new Sent(message, ip)); }
		@Override protected void onUnlinked() { unlinks++; }
		@Override protected void onLinked() { links++; }
		@Override protected void onBusinessRequest(YSBody b, String id) { }
	}

	Phone phone;
	Car car;
	DatagramSocket port;

	/**
	 * UDP 9999 is held here, so neither end opens it (whether or not this host has a wlan0 address)
	 * and only what the test hands over reaches them.
	 */
	@Before
	public void setUp() {
		try {
			port = new DatagramSocket(9999);
		} catch (SocketException held) {
		}
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		phone = new Phone(app);
		car = new Car(app);
		phone.connectionHandler.removeMessages(0);
		car.connectionHandler.removeMessages(0);
		phone.sent = new ArrayDeque<>();
		car.unlinks = 0;
		phone.getDeviceManager().addDeviceListener(new DeviceListener() {
			@Override public void onDeviceFound(DeviceBean d) { }
			@Override public void onDeviceLost(DeviceBean d) { phone.lost = d; }
			@Override public void onSearchStart() { }
		});
	}

	@After
	public void tearDown() {
		if (port != null) port.close();
	}

	/** search → DriverInfo: the phone lists the car under the address it answered from. */
	private DeviceBean discover() {
		phone.searchDrivers();
		Sent search = phone.sent.poll();
		assertEquals("search", search.type());
		car.onMessage(search.text, PHONE_IP);
		Sent info = car.sent.poll();
		assertEquals("DriverInfo", info.type());
		assertEquals(PHONE_IP, info.ip);
		phone.onMessage(info.text, CAR_IP);
		ArrayList<DeviceBean> list = phone.getDeviceManager().getDeviceList();
		assertEquals(1, list.size());
		assertEquals(CAR_IP, list.get(0).getIP());
		assertEquals("channel-1", list.get(0).getChannelID());
		return list.get(0);
	}

	@Test
	public void searchLinkHeartbeatUnlink() {
		DeviceBean device = discover();

		phone.connect(device);
		Sent request = phone.sent.poll();
		assertEquals("link_request", request.type());
		assertEquals(CAR_IP, request.ip);
		assertEquals(DeviceBean.STATUS_LINKING_DEVICE, device.getLinkStatus());

		car.onMessage(request.text, PHONE_IP);
		Sent response = car.sent.poll();
		assertEquals("link_response", response.type());
		assertEquals(PHONE_IP, response.ip);
		assertEquals(1, car.links);

		phone.onMessage(response.text, CAR_IP);
		assertSame(device, phone.linked);
		assertEquals(DeviceBean.STATUS_LINKED_DEVICE, device.getLinkStatus());

		// the phone's heartbeat is echoed by the car
		Sent beat = phone.sent.poll();
		assertEquals("heartbeat", beat.type());
		assertEquals(CAR_IP, beat.ip);
		car.onMessage(beat.text, PHONE_IP);
		Sent echo = car.sent.poll();
		assertEquals("heartbeat", echo.type());
		assertEquals(PHONE_IP, echo.ip);
		phone.retryCount = 5;
		phone.onMessage(echo.text, CAR_IP);
		assertEquals(0, phone.retryCount);

		phone.sendUnlink();
		Sent unlink = phone.sent.poll();
		assertEquals("unlink", unlink.type());
		assertNull(phone.getLinkedDevice());
		assertEquals(DeviceBean.STATUS_UNLINK_DEVICE, device.getLinkStatus());
		car.onMessage(unlink.text, PHONE_IP);
		assertEquals(1, car.unlinks);
	}

	/** Another phone takes the car: the car sends unlink, and the first phone drops the car. */
	@Test
	public void carTakenByAnotherPhoneIsUnlinkedAndDropped() {
		DeviceBean device = discover();
		phone.connect(device);
		car.onMessage(phone.sent.poll().text, PHONE_IP);
		phone.onMessage(car.sent.poll().text, CAR_IP);

		car.onMessage(phone.gson.toJson(new LinkRequest()), "192.168.43.101");
		Sent unlink = car.sent.poll();
		assertEquals("unlink", unlink.type());
		assertEquals(PHONE_IP, unlink.ip);
		phone.onMessage(unlink.text, CAR_IP);
		assertNull(phone.getLinkedDevice());
		assertTrue(phone.getDeviceManager().getDeviceList().isEmpty());
	}

	/** A link not answered in 10 s is dropped; a car silent for more than 8 searches is lost. */
	@Test
	public void silentCarTimesOut() {
		DeviceBean device = discover();
		phone.connect(device);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertNull(phone.getLinkedDevice());
		assertEquals(1, phone.changes);
		assertNull(phone.changed);
		assertEquals(DeviceBean.STATUS_UNLINK_DEVICE, device.getLinkStatus());

		for (int i = 0; i < 8; i++) {
			phone.searchDrivers();
		}
		assertNull(phone.lost);
		phone.searchDrivers();
		assertSame(device, phone.lost);
		assertTrue(phone.getDeviceManager().getDeviceList().isEmpty());
	}
}
