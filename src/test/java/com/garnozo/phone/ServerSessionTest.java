/*
 * Drives the app's real screens under Robolectric against the business server while the test talks
 * to that server directly. setUp picks a fresh phone number, registers it and logs it in through
 * the register and login screens, which leaves HomeActivity open in home and the heartbeat alarm
 * scheduled. Each test then sends business requests through BusManager, fires that alarm, or opens
 * a second UDP session with RawClient and checks what the phone does with the server's answers.
 * Screens opened with open are tracked in screens so tearDown can destroy them; waitForStart
 * destroys and drops the ones it has finished with.
 */
package com.garnozo.phone;

import static com.garnozo.phone.Screens.waitFor;
import static com.garnozo.phone.Screens.type;
import static com.garnozo.phone.Screens.captcha;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.garnozo.phone.bus.BusManager;
import com.garnozo.socket.bean.Body;
import com.garnozo.util.AppPrefs;
import com.garnozo.util.CryptoUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The session jobs against the business server stand-in (see AccountJobsTest): the 15 s heartbeat
 * alarm and the car status it brings back, "logged in elsewhere" (push 196608, heartbeat reply FF),
 * and the server's one-button dialog. A second session is a raw UDP client speaking the frames of
 * map core-net 6.1 (the same account from elsewhere, or the car).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSessionTest {

	/**
	 * The Robolectric application, used for preferences, system services and the BusManager
	 * singleton.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Controllers of the screens still alive; waitForStart removes those it destroys so tearDown
	 * never destroys one twice.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<>();
	private String phone;
	/**
	 * Set by registerAndLogIn to the HomeActivity opened after login; the login-elsewhere test
	 * waits on it.
	 */
	private HomeActivity home;

	@Before
	public void setUp() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Screens.onWifi();
		// nextInt(100000000) gives 0 to 99999999 and %08d pads it, so 4521 becomes "00004521" and
		// the number "13800004521"; every number has 11 digits and a run is unlikely to reuse an
		// earlier account.
		phone = "138" + String.format("%08d", new Random().nextInt(100000000));
		registerAndLogIn("abc123");
	}

	@After
	public void tearDown() {
		for (ActivityController<?> screen : screens) {
			// Lifecycle order pause, stop, destroy, as the system would end a screen.
			screen.pause().stop().destroy();
		}
	}

	@Test
	public void heartbeatAlarmBringsBackTheCarStatus() {
		// a bound, activated car that is not online: the server answers the heartbeat with 1
		request(1, 65537, "DeviceID", "D" + phone);
		request(1, 65540, "DeviceID", "D" + phone);
		// Starting from 3 means the preference can only read 1 after the heartbeat reply has been
		// handled.
		AppPrefs.saveCarStatus(3, app);
		fireHeartbeat();
		waitFor(() -> carStatus() == 1);
	}

	@Test
	public void loggedInElsewhereSendsTheScreenToLogin() throws Exception {
		// try-with-resources closes the socket even when an assertion inside fails.
		try (RawClient other = new RawClient()) {
			JsonObject c = new JsonObject();
			c.addProperty("Phone", phone);
			// The password is CryptoUtil's MD5 of the phone followed by its MD5 of the password,
			// Base64-encoded; this must match how the app logs in or the server refuses the second
			// session.
			c.addProperty("Password", CryptoUtil.base64Encode(CryptoUtil.md5(phone) + CryptoUtil.md5("abc123")));
			// msgtype 0 and devicetype 0, with an empty identify because this session has none
			// yet.
			other.send(0, 0, 65537, c, "");
			assertEquals("登录成功", other.receive().getAsJsonObject("context").get("Description").getAsString());
		}
		// push 196608 to this phone
		waitForLogin(home);
		// The toast is posted to the main looper, so it must be run before the latest toast is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您的账号已经在其他地方登录！", ShadowToast.getTextOfLatestToast());

		// the session is gone: the next heartbeat is answered FF and the next screen goes too
		ShadowToast.reset();
		// A new screen is needed because waitForLogin destroyed the first one.
		HomeActivity again = open(HomeActivity.class);
		fireHeartbeat();
		waitForLogin(again);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您的账号已经在其他地方登录！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void carFailureShowsTheServersDialog() throws Exception {
		String deviceId = "D" + phone;
		request(1, 65537, "DeviceID", deviceId);
		request(1, 65540, "DeviceID", deviceId);
		try (RawClient car = new RawClient()) {
			JsonObject login = new JsonObject();
			login.addProperty("DeviceID", deviceId);
			// The car logs in as devicetype 3; the Identify in its reply must go back in its later
			// answer.
			car.send(0, 3, 65537, login, "");
			String carIdentify = car.receive().getAsJsonObject("context").get("Identify").getAsString();

			// 发送地址 to the car, which answers that it failed
			Body navigate = new Body();
			navigate.setMsgtype((byte) 1);
			navigate.setBusinesscode(196610);
			JsonObject target = new JsonObject();
			target.addProperty("lat", 22.5);
			target.addProperty("lng", 113.9);
			navigate.setContext(target);
			// Sent through the phone's own bus, so the server relays it to the car session, which
			// receives it next.
			BusManager.getInstance(app).send(navigate);
			JsonObject push = car.receive();
			assertEquals(131073, push.get("businesscode").getAsInt());
			JsonObject answer = new JsonObject();
			answer.addProperty("Status", 2);
			answer.addProperty("Description", "导航不可用");
			// The answer echoes the push's matchid and uses action 3 and the car's Identify.
			car.send(1, 3, 131073, answer, carIdentify, 3, push.get("matchid").getAsInt());
		}
		// HomeActivity's update check may show its own dialog too: find the server's among those shown
		AlertDialog[] dialog = new AlertDialog[1];
		waitFor(() -> (dialog[0] = dialogSaying("设备执行失败：导航不可用")) != null);
		assertEquals("温馨提示", shadowOf(dialog[0]).getTitle().toString());
		assertEquals("确定", dialog[0].getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		dialog[0].getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!dialog[0].isShowing());
	}

	/**
	 * Scans every dialog Robolectric saw shown and returns the first still-showing AlertDialog
	 * whose message equals the text, or null; String.valueOf turns a missing message into "null",
	 * which cannot match.
	 */
	private static AlertDialog dialogSaying(String message) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && d.isShowing()
					&& message.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
				return (AlertDialog) d;
			}
		}
		return null;
	}

	private void registerAndLogIn(String password) throws Exception {
		RegistActivity regist = open(RegistActivity.class);
		type(regist, R.id.edt_phone_num_regist, phone);
		regist.findViewById(R.id.tv_get_identity_code_regist).performClick();
		type(regist, R.id.edt_phone_num_regist_identify_code, captcha(phone));
		type(regist, R.id.edt_user_password_regist, password);
		regist.findViewById(R.id.btn_regist_start).performClick();
		// Registration succeeds only if the screen starts LoginActivity and finishes itself.
		assertEquals(LoginActivity.class.getName(), waitForStart(regist).getComponent().getClassName());

		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.edt_user_name, phone);
		type(login, R.id.edt_user_password_login, password);
		login.findViewById(R.id.btn_login).performClick();
		assertEquals(HomeActivity.class.getName(), waitForStart(login).getComponent().getClassName());
		// Robolectric does not launch started intents, so the home screen is built here.
		home = open(HomeActivity.class);
	}

	/** A business request as the screens send it; waits for the server's Status 0. */
	private void request(int msgtype, int code, String key, String value) {
		String[] reply = new String[1];
		com.garnozo.socket.callback.StringCallback listener = message -> {
			if (message.contains("\"businesscode\":" + code + ",")) {
				reply[0] = message;
			}
		};
		BusManager bus = BusManager.getInstance(app);
		// A blank Activity only serves as the key the bus files the listener under.
		Activity screen = open(Activity.class);
		bus.addActivityListener(screen, listener);
		Body body = new Body();
		body.setMsgtype((byte) msgtype);
		body.setBusinesscode(code);
		JsonObject c = new JsonObject();
		c.addProperty(key, value);
		body.setContext(c);
		bus.send(body);
		waitFor(() -> reply[0] != null);
		// Removed before the assertion so a failing status leaves no listener on the bus.
		bus.removeActivityListener(screen, listener);
		assertEquals(0, JsonParser.parseString(reply[0]).getAsJsonObject().getAsJsonObject("context").get("Status").getAsInt());
	}

	/** The 15 s alarm LoginActivity set, fired once: SendAlermHeartBeatBroadcast → heartbeat frame. */
	private void fireHeartbeat() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// Fires the alarm due soonest, the heartbeat one set at login; idle then runs the
		// broadcast it sends.
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int carStatus() {
		// Same name for the preferences file and the key; -1 means nothing has been saved.
		return app.getSharedPreferences(AppPrefs.carStatusPrefName, 0).getInt(AppPrefs.carStatusPrefName, -1);
	}

	/** What the phone goes to on "logged in elsewhere": the login screen's own action. */
	private void waitForLogin(Activity from) {
		Intent started = waitForStart(from);
		// The intent is checked by action and must resolve through the manifest to LoginActivity.
		assertEquals("com.garnozo.INTENT_LOGINACTIVITY", started.getAction());
		assertEquals(LoginActivity.class.getName(), app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
	}


	private <T extends Activity> T open(Class<T> screen) {
		// setup runs create, start and resume.
		ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
		screens.add(controller);
		return controller.get();
	}


	/** Waits until the screen starts another and finishes, then destroys it as the system would. */
	private Intent waitForStart(Activity from) {
		Intent[] started = new Intent[1];
		// getNextStartedActivity consumes the intent, so once one is seen it is kept in started[0]
		// while polling goes on until the screen is finishing.
		waitFor(() -> (started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null)
				&& from.isFinishing());
		for (ActivityController<?> screen : screens) {
			if (screen.get() == from) {
				// destroy returns the controller itself, so it is removed here; the break ends the
				// loop at once, as continuing a for-each after remove would throw
				// ConcurrentModificationException.
				screens.remove(screen.pause().stop().destroy());
				break;
			}
		}
		return started[0];
	}


	/** Another session on UDP: data frames 00 "V1.0" 00 msgId msgType len JSON FF (core-net 6.1). */
	public static class RawClient implements AutoCloseable {
		/**
		 * Bound to any free local port.
		 */
		final DatagramSocket socket = new DatagramSocket();
		final InetSocketAddress server = new InetSocketAddress("business.service.example", 8359);
		/**
		 * Incremented before each send, so the first frame carries msgId 1.
		 */
		int msgId;

		RawClient() throws Exception {
			// receive waits at most 5 s per packet before failing the test.
			socket.setSoTimeout(5000);
		}

		void send(int msgtype, int devicetype, int code, JsonObject context, String identify) throws Exception {
			// Requests carry action 0 and matchid 0; only answers to a push set them.
			send(msgtype, devicetype, code, context, identify, 0, 0);
		}

		void send(int msgtype, int devicetype, int code, JsonObject context, String identify, int action,
				int matchid) throws Exception {
			JsonObject m = new JsonObject();
			m.addProperty("ver", "V1.1.2");
			m.addProperty("msgtype", msgtype);
			m.addProperty("devicetype", devicetype);
			m.addProperty("matchid", matchid);
			m.addProperty("businesscode", code);
			m.addProperty("action", action);
			m.add("context", context);
			m.addProperty("identify", identify);
			// JSON is sent as a data frame of msgType 0.
			byte[] frame = frame(++msgId, 0, m.toString().getBytes(StandardCharsets.UTF_8));
			socket.send(new DatagramPacket(frame, frame.length, server));
		}

		/** A data frame: 00 "V1.0" 00 msgId msgType len body FF, integers little-endian. */
		public static byte[] frame(int msgId, int msgType, byte[] body) {
			// Layout: 6 header bytes, 4 msgId, 1 msgType, 4 length, body, FF. A 2-byte body with
			// msgId 1 gives 00 56 31 2E 30 00, 01 00 00 00, 00, 02 00 00 00, the two bytes, FF: 18
			// bytes, always body length plus 16.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.writeBytes(new byte[] { 0, 'V', '1', '.', '0', 0 });
			writeLe(out, msgId);
			out.write(msgType);
			writeLe(out, body.length);
			out.writeBytes(body);
			out.write(0xFF);
			return out.toByteArray();
		}

		/** The next data frame's JSON; acks are skipped. */
		JsonObject receive() throws Exception {
			// Bytes beyond 4096 in a datagram are dropped, so larger frames would be cut off.
			byte[] b = new byte[4096];
			while (true) {
				DatagramPacket p = new DatagramPacket(b, b.length);
				try {
					socket.receive(p);
				} catch (SocketTimeoutException e) {
					throw new AssertionError("no frame from the server", e);
				}
				// Longer than 16 bytes means a data frame with at least one body byte, and zeros
				// at offsets 0 and 5 match the header; anything else, such as an ack, is skipped.
				if (p.getLength() > 16 && b[0] == 0 && b[5] == 0) {
					// Length at offsets 11 to 14, little-endian: bytes 2C 01 00 00 give 300, read
					// from offset 15.
					int len = (b[11] & 0xFF) | (b[12] & 0xFF) << 8 | (b[13] & 0xFF) << 16 | (b[14] & 0xFF) << 24;
					return JsonParser.parseString(new String(b, 15, len, StandardCharsets.UTF_8)).getAsJsonObject();
				}
			}
		}

		private static void writeLe(ByteArrayOutputStream out, int v) {
			for (int i = 0; i < 4; i++) {
				// write keeps only the low 8 bits, so 300 is written as 2C 01 00 00.
				out.write(v >>> (i * 8));
			}
		}

		@Override
		public void close() {
			socket.close();
		}
	}
}
