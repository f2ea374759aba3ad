package com.garnozo.phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;

import com.garnozo.audio.bean.MusicBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** What the tests do on the app's screens: type, wait for the app's threads, read a captcha, log in (with a car), play songs. */
public final class Screens {

	private Screens() {
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * The phone on the car's Wi-Fi (wlan0), where the stand-ins answer; without a network type the
	 * server socket is never opened.
	 */
	public static void onWifi() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** On the phone's Wi-Fi: register with the captcha and log in, through the screens (as AccountJobsTest). */
	public static void logIn(String phone) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		onWifi();
		RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
		type(regist, R.id.edt_phone_num_regist, phone);
		regist.findViewById(R.id.tv_get_identity_code_regist).performClick();
		type(regist, R.id.edt_phone_num_regist_identify_code, captcha(phone));
		type(regist, R.id.edt_user_password_regist, "abc123");
		regist.findViewById(R.id.btn_regist_start).performClick();
		waitFor(regist::isFinishing);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.edt_user_name, phone);
		type(login, R.id.edt_user_password_login, "abc123");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(login::isFinishing);
	}

	/** Logs in through the screens and binds the car a scanned code names on DeviceManagerActivity, activating it when asked. */
	public static void logInWithCar(String carId, boolean activate) throws Exception {
		logIn("139" + String.format("%08d", new Random().nextInt(100000000)));
		DeviceManagerActivity devices = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
		devices.onActivityResult(1, 1, new Intent().putExtra("scan_result", "http://download.service.example/car.jsp?deviceid=" + carId));
		waitFor(() -> !devices.bindDialog.isShowing());
		if (activate) {
			DeviceManagerActivity.requestActivate(devices, carId);
			waitFor(() -> !devices.activateDialog.isShowing());
		}
	}

	/** A song on the phone that Robolectric's media player plays for the given time. */
	public static MusicBean song(String id, int millis) {
		MusicBean m = new MusicBean();
		m.setAudioID(id);
		m.setAudioTitle("t" + id);
		m.setAudioPath("file:///music/" + id + ".mp3");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(m.getAudioPath()), new ShadowMediaPlayer.MediaInfo(millis, 0));
		return m;
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The captcha the business server stand-in wrote for this phone number ($CAPTCHA_DIR). */
	public static String captcha(String phone) throws Exception {
		String dir = System.getenv("CAPTCHA_DIR");
		File file = new File(dir != null ? dir : "stubs/server/target/captcha", phone);
		waitFor(file::exists);
		String code = new String(Files.readAllBytes(file.toPath()), "US-ASCII").trim();
		file.delete();
		return code;
	}
}
