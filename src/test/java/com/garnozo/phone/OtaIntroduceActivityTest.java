package com.garnozo.phone;

import static com.garnozo.phone.Screens.captcha;
import static com.garnozo.phone.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.garnozo.phone.bus.BusManager;
import com.garnozo.socket.SocketManager;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.callback.StringCallback;
import com.garnozo.util.CryptoUtil;
import com.garnozo.util.StorageUtil;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The car's OTA screen: with the car linked, the whole job from the check to the car's fetch; without
 * it, against the business server stand-in (see AccountJobsTest): the check (589825) and the confirm
 * (589827) go to the server, which answers Status 2 while the activated car is offline; the result
 * push 589826 is handed to the socket listener in the stand-in's shape.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaIntroduceActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final Map<Integer, JsonObject> replies = new ConcurrentHashMap<>();
	private ActivityController<OtaIntroduceActivity> controller;

	@Before
	public void setUp() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Screens.onWifi();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void checkAndConfirmGoToTheServer() throws Exception {
		String deviceId = logInWithOfflineCar();
		controller = Robolectric.buildActivity(OtaIntroduceActivity.class).setup();
		OtaIntroduceActivity ota = controller.get();
		// the socket listener stays registered across pause and resume
		controller.pause().resume();

		ota.findViewById(R.id.container_ota_update).performClick();
		assertTrue(ota.progressDialog.isShowing());
		waitFor(() -> "设备不在线".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ota.progressDialog.isShowing());

		// the car's answer as the server pushes it: an update exists
		AlertDialog choice = pushResult(deviceId, "http://download.service.example/ota/update.zip");
		ShadowToast.reset();
		choice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 设备升级: 589827
		waitFor(() -> "设备不在线".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Status 589826 pushes other than 3 only tell the user. */
	@Test
	public void upToDateCarIsOnlyTold() throws Exception {
		Body.setIndentify("0123456789abcdef0123456789abcdef");
		controller = Robolectric.buildActivity(OtaIntroduceActivity.class).setup();
		socketListener().onResult("{\"ver\":\"V1.1.2\",\"msgtype\":1,\"devicetype\":1,\"matchid\":3,\"businesscode\":589826,"
				+ "\"action\":4,\"context\":{\"OTAStatus\":2,\"DeviceID\":\"C1\",\"URL\":\"\",\"FileName\":\"\"},"
				+ "\"identify\":\"" + Body.Identify + "\"}");
		idle();
		assertEquals("您的设备已经是最新版本,无须更新！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	/** A phone download that failed can be started again. */
	@Test
	public void failedPhoneDownloadCanBeRetried() throws Exception {
		Body.setIndentify("0123456789abcdef0123456789abcdef");
		controller = Robolectric.buildActivity(OtaIntroduceActivity.class).setup();
		for (int i = 0; i < 2; i++) {
			ShadowToast.reset();
			pushResult("C1", "http://127.0.0.1:1/update.zip").getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // 手机升级
			waitFor(() -> "网络出错,请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
		}
	}

	/**
	 * The OTA job with the car linked: the check goes to the car over the LAN and the car offers the
	 * server's package; 手机升级 downloads it from the server stand-in; in 升级管家 推送 sends the car
	 * the phone's file-server address, and the car fetches the package from it (into target/car/).
	 */
	@Test
	public void carOffersAnUpdateThePhoneDownloadsAndPushesIt() throws Exception {
		FindDeviceActivity finder = CarLinkTest.findAndLink();
		controller = Robolectric.buildActivity(OtaIntroduceActivity.class).setup();
		OtaIntroduceActivity ota = controller.get();
		ota.findViewById(R.id.container_ota_update).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != ota.progressDialog);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // 手机升级
		waitFor(() -> "下载成功！".equals(ShadowToast.getTextOfLatestToast()));

		ota.findViewById(R.id.container_ota_update_manager).performClick();
		CarOtaDownLoaderManagerActivity manager = Robolectric.buildActivity(CarOtaDownLoaderManagerActivity.class,
				shadowOf(ota).getNextStartedActivity()).setup().get();
		assertEquals(1, manager.finishedListView.getAdapter().getCount());
		new MenuItemClickListener(manager).onMenuItemClick(0, null, 0); // 推送, then 确定
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// the car answers once it has the package: 4, upgrading
		waitFor(() -> "您的设备正在升级中……".equals(ShadowToast.getTextOfLatestToast()));
		byte[] downloaded = Files.readAllBytes(new File(StorageUtil.getFolderByType(10), "update.zip").toPath());
		assertArrayEquals(downloaded, Files.readAllBytes(new File("target/car/update.zip").toPath()));
		assertEquals("PK", new String(downloaded, 0, 2, "US-ASCII"));
		// unlinked again: the other tests here check through the server
		finder.connectSwitch.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
		waitFor(() -> finder.deviceManager.getCurrentDevice() == null);
	}

	private AlertDialog pushResult(String deviceId, String url) throws Exception {
		JsonObject c = new JsonObject();
		c.addProperty("OTAStatus", 3);
		c.addProperty("DeviceID", deviceId);
		c.addProperty("URL", url);
		c.addProperty("FileName", "update.zip");
		socketListener().onResult("{\"ver\":\"V1.1.2\",\"msgtype\":1,\"devicetype\":1,\"matchid\":9,\"businesscode\":589826,"
				+ "\"action\":4,\"context\":" + c + ",\"identify\":\"" + Body.Identify + "\"}");
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** The phone's socket listener (control.SocketResultListener), as SocketManager holds it. */
	private StringCallback socketListener() throws Exception {
		BusManager.getInstance(app);
		Field field = SocketManager.class.getDeclaredField("listener");
		field.setAccessible(true);
		return (StringCallback) field.get(SocketManager.getInstance(null));
	}

	/** Registers, logs in and binds and activates a car that never comes online; returns its DeviceID. */
	private String logInWithOfflineCar() throws Exception {
		Activity key = Robolectric.buildActivity(Activity.class).get();
		BusManager bus = BusManager.getInstance(app);
		bus.addActivityListener(key, message -> {
			JsonObject m = JsonParser.parseString(message).getAsJsonObject();
			if (m.get("action").getAsInt() == 1) {
				replies.put(m.get("businesscode").getAsInt(), m.getAsJsonObject("context"));
			}
		});
		String phone = "137" + String.format("%08d", new Random().nextInt(100000000));
		ask(bus, 0, 196609, "{\"Phone\":\"" + phone + "\"}");
		String captcha = captcha(phone);
		String password = CryptoUtil.base64Encode(CryptoUtil.md5(phone) + CryptoUtil.md5("abc123"));
		String account = "\"Phone\":\"" + phone + "\",\"Password\":\"" + password + "\"";
		ask(bus, 0, 196610, "{" + account + ",\"ConfirmPassword\":\"" + password + "\",\"Captchas\":\"" + captcha + "\"}");
		String identify = ask(bus, 0, 65537, "{" + account + "}").get("Identify").getAsString();
		Body.setIndentify(identify);
		app.getSharedPreferences("user_back_info", 0).edit().putString("Identify", identify).commit();
		String deviceId = "OTA" + phone;
		ask(bus, 1, 65537, "{\"DeviceID\":\"" + deviceId + "\"}");
		assertEquals(0, ask(bus, 1, 65540, "{\"DeviceID\":\"" + deviceId + "\"}").get("Status").getAsInt());
		bus.removeActivityListener(key, null);
		return deviceId;
	}

	private JsonObject ask(BusManager bus, int msgtype, int code, String context) {
		replies.remove(code);
		Body body = new Body();
		body.setAction((byte) 0);
		body.setMsgtype((byte) msgtype);
		body.setBusinesscode(code);
		body.setContext(JsonParser.parseString(context));
		bus.send(body);
		waitFor(() -> replies.containsKey(code));
		JsonObject reply = replies.get(code);
		assertNotNull(reply);
		return reply;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

}
