/*
 * Runs the phone's account screens against a live business server: registration with the captcha
 * countdown, login failure and success, password change, logout from About, and switching to the
 * test server. Every screen opens through open(), which records its controller so that
 * waitForStart or tearDown can destroy it. waitForStart polls until a screen has started the
 * expected activity and is finishing. Toasts are read after the main looper idles, and a random
 * eleven-digit phone number makes each run a new account.
 */
package com.garnozo.phone;

import static com.garnozo.phone.Screens.waitFor;
import static com.garnozo.phone.Screens.type;
import static com.garnozo.phone.Screens.captcha;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.garnozo.env.ServerManager;
import com.garnozo.env.TestServerConfig;
import com.garnozo.socket.bean.Body;
import com.garnozo.util.AppPrefs;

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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The account jobs against the business server stand-in (stubs/server, started inside the srv
 * namespace by stubs/lan-up.sh + `ip netns exec srv stubs/server/run.sh`): register with a captcha,
 * log in, change the password, log out from About, and switch the server from the debug screen.
 * Captchas are read where the stand-in writes them ($CAPTCHA_DIR, default
 * stubs/server/target/captcha).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Controllers for the screens this test opened, kept so each can be destroyed.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<>();
	private String phone;

	@Before
	public void setUp() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Screens.onWifi();
		// 139 plus eight zero-padded random digits, so 12345 gives 13900012345.
		phone = "139" + String.format("%08d", new Random().nextInt(100000000));
	}

	/** BusManager outlives each test; a screen left alive would go on answering replies. */
	@After
	public void tearDown() {
		for (ActivityController<?> screen : screens) {
			// Destroys every screen still listed; screens that waitForStart handled have already
			// been removed.
			screen.pause().stop().destroy();
		}
	}

	@Test
	public void registerLoginChangePasswordAndLogout() throws Exception {
		// Registers this run's number first, because the login below needs an existing account.
		register("abc123");

		// 登录: a wrong password shows the server's reply, an empty field the screen's own message
		LoginActivity login = open(LoginActivity.class);
		// With both fields empty, the message is read right after idling, with no wait for a
		// server reply.
		login.findViewById(R.id.btn_login).performClick();
		assertEquals("您还没有输入账号或者密码!", latestToast());
		type(login, R.id.edt_user_name, phone);
		type(login, R.id.edt_user_password_login, "wrong");
		login.findViewById(R.id.btn_login).performClick();
		// Server replies arrive asynchronously, so this polls for the toast instead of reading it
		// once.
		waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A failed login starts no activity.
		assertEquals(null, shadowOf(login).getNextStartedActivity());

		logIn(login, "abc123");
		// Login stores a 32-character Identify, and it must equal the value Body holds.
		String identify = app.getSharedPreferences("user_back_info", 0).getString("Identify", "");
		assertEquals(32, identify.length());
		assertEquals(identify, Body.Identify);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// A successful login also schedules an alarm.
		assertNotNull(shadowOf(alarms).getNextScheduledAlarm());

		// 修改密码 (262145 captcha, 262146 new password), then the new password logs in
		ChangePasswordActivity change = open(ChangePasswordActivity.class);
		// An empty phone field makes the captcha request fail on the screen itself.
		type(change, R.id.edt_phone_num_find_password, "");
		change.findViewById(R.id.tv_get_identity_code_find_password).performClick();
		assertEquals("您还没有输入手机号码！", latestToast());
		type(change, R.id.edt_phone_num_find_password, phone);
		change.findViewById(R.id.tv_get_identity_code_find_password).performClick();
		// captcha() waits for the code the server wrote for this number.
		type(change, R.id.edt_phone_num_find_password_identify_code, captcha(phone));
		type(change, R.id.edt_user_password_find_password, "xyz789");
		change.findViewById(R.id.btn_find_password_start).performClick();
		// A successful change finishes this screen and returns to login, where only the new
		// password is tried.
		waitForStart(change, LoginActivity.class);
		assertEquals("密码修改成功", latestToast());
		logIn(open(LoginActivity.class), "xyz789");

		// 退出登录: network check, confirm dialog, 131072, back to login with a new identity
		AboutDetailActivity about = open(AboutDetailActivity.class);
		about.findViewById(R.id.container_logout).performClick();
		// Idles so the confirm dialog is shown before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitForStart(about, LoginActivity.class);
		assertEquals("退出成功", latestToast());
		// Logout replaces the Identify and clears the saved user name.
		assertNotEquals(identify, Body.Identify);
		assertEquals("", app.getSharedPreferences("user_back_info", 0).getString("user_name", ""));
	}

	@Test
	public void registerRefusesAWrongCaptcha() throws Exception {
		RegistActivity regist = open(RegistActivity.class);
		regist.findViewById(R.id.tv_get_identity_code_regist).performClick();
		assertEquals("您还没有输入手机号码!", latestToast());
		type(regist, R.id.edt_phone_num_regist, phone);
		// The server never issued this code, so registration must be refused.
		type(regist, R.id.edt_phone_num_regist_identify_code, "000000");
		type(regist, R.id.edt_user_password_regist, "abc123");
		regist.findViewById(R.id.btn_regist_start).performClick();
		waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void debugScreenSwitchesToTheTestServer() {
		MyDebugActivity debug = open(MyDebugActivity.class);
		debug.findViewById(R.id.btn_mydebug_change_net).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The negative button picks the test server; afterwards the saved address index reads 1
		// and the config is a TestServerConfig.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, AppPrefs.getNetAddressIp(app));
		assertTrue(ServerManager.config instanceof TestServerConfig);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(debug).getNextStartedActivity().getComponent().getClassName());
		// Environment 0 is restored so later tests do not inherit the test server.
		ServerManager.setEnvironment(0);
	}

	private void register(String password) throws Exception {
		RegistActivity regist = open(RegistActivity.class);
		type(regist, R.id.edt_phone_num_regist, phone);
		regist.findViewById(R.id.tv_get_identity_code_regist).performClick();
		// The click starts the countdown at 30, and one second of looper time takes it to 29 while
		// the button stays unclickable.
		assertEquals("获取验证码(30)", regist.captchaButton.getText().toString());
		type(regist, R.id.edt_phone_num_regist_identify_code, captcha(phone));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("获取验证码(29)", regist.captchaButton.getText().toString());
		assertFalse(regist.captchaButton.isClickable());
		type(regist, R.id.edt_user_password_regist, password);
		regist.findViewById(R.id.btn_regist_start).performClick();
		waitForStart(regist, LoginActivity.class);
		assertEquals("注册成功", latestToast());
	}

	/**
	 * Fills in and submits the login form, waits for the home screen, and checks that the saved
	 * user name is this run's number.
	 */
	private void logIn(LoginActivity login, String password) {
		type(login, R.id.edt_user_name, phone);
		type(login, R.id.edt_user_password_login, password);
		login.findViewById(R.id.btn_login).performClick();
		waitForStart(login, HomeActivity.class);
		assertEquals(phone, app.getSharedPreferences("user_back_info", 0).getString("user_name", ""));
	}

	/** Waits for the captcha the stand-in wrote for this phone, and takes it. */

	private <T extends Activity> T open(Class<T> screen) {
		// setup drives create, start and resume, so the views are ready to click.
		ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
		screens.add(controller);
		return controller.get();
	}


	/**
	 * Idles first so that a toast posted to the main looper is counted.
	 */
	private static String latestToast() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	private void waitForStart(Activity from, Class<?> target) {
		// A one-element array lets the lambda keep the intent once it has been seen, because
		// getNextStartedActivity consumes it and a later poll would get null.
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] != null || (started[0] = shadowOf(from).getNextStartedActivity()) != null)
				&& from.isFinishing());
		assertEquals(target.getName(), started[0].getComponent().getClassName());
		for (ActivityController<?> screen : screens) {
			if (screen.get() == from) {
				// Destroys the screen that was left and drops its controller so tearDown does not
				// destroy it twice; remove gets the controller back from destroy.
				screens.remove(screen.pause().stop().destroy());
				return;
			}
		}
	}

}
