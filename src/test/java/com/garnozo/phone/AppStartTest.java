/*
 * Drives the app under Robolectric from its application object to the home screen, then checks the
 * heartbeat alarm that BusManager schedules and cancels. The start test depends on what the
 * application leaves behind when it is created: a queued start of InitDBusService and a time-tick
 * receiver registered on the application. show measures and lays out the decor view at a fixed
 * pixel size before drawing it, so every view has a size and position. print walks that same
 * laid-out tree, so it must run after the layout.
 */
package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnozo.phone.app.GarnozoApplication;
import com.garnozo.phone.broadcast.MusicServiceReBootBroadcastReceiver;
import com.garnozo.phone.broadcast.SendAlermHeartBeatBroadcast;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.service.InitDBusService;
import com.garnozo.socket.bean.Body;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start path: GarnozoApplication (from the manifest), LoadingActivity, HomeActivity and its tabs.
 * The start test prints what the home screen shows and draws it to target/home.png (720x1280).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

	@Test
	public void applicationThenLoadingThenHomeWithThreeTabs() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof GarnozoApplication);
		assertFalse("".equals(Body.Identify));
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(InitDBusService.class.getName(), service.getComponent().getClassName());
		// Each registered receiver is ORed into the flag, so the order of registration does not
		// matter; the flag ends true if at least one MusicServiceReBootBroadcastReceiver listens
		// for ACTION_TIME_TICK.
		boolean tick = false;
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			tick |= w.broadcastReceiver instanceof MusicServiceReBootBroadcastReceiver
					&& w.intentFilter.hasAction(Intent.ACTION_TIME_TICK);
		}
		assertTrue(tick);

		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// Moves the main looper's clock forward 1.6 s, so LoadingActivity's delayed start of
		// HomeActivity runs without a real wait; the shadow then reports that start as the next
		// started activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		Intent home = shadowOf(loading).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(loading.isFinishing());

		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
		// Runs the work posted during setup, so the pager's pages exist before they are drawn and
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		show(activity, new File("target/home.png"));
		// first run: the guide overlay lies over the whole screen, in controll_content_help's FrameLayout
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.controll_content_help).getParent()).getChildCount());
		activity.findViewById(R.id.iv_title_introduce).performClick();
		assertTrue(activity.introducePopup.isShowing());
		activity.introducePopup.dismiss();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_home);
		assertEquals(3, pager.getAdapter().getCount());
		// The settings container switches the pager to its last page (index 2); the click's effect
		// is checked only after the looper has run.
		activity.findViewById(R.id.container_setting).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, pager.getCurrentItem());
		assertEquals("我的", ((TextView) activity.findViewById(R.id.tv_setting)).getText().toString());
		assertNotNull(activity.findViewById(R.id.container_itpms_check));
		assertNotNull(activity.findViewById(R.id.container_list_video_photo_with_car));
	}

	/** The heartbeat alarm is an explicit, immutable broadcast to SendAlermHeartBeatBroadcast. */
	@Test
	public void heartbeatAlarmTargetsItsReceiver() {
		Context app = RuntimeEnvironment.getApplication();
		// startHeartbeat should leave one alarm at the head of the shadow's schedule; onDestroy
		// must cancel it, which the final null check proves.
		BusManager.getInstance(app).startHeartbeat(app);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertNotNull(alarm);
		// getSavedIntent returns the intent held by the PendingIntent, so its component and action
		// show what the alarm will broadcast.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(SendAlermHeartBeatBroadcast.class.getName(), fired.getComponent().getClassName());
		assertEquals("com.garnozo.phone.heartbeat", fired.getAction());
		assertTrue(shadowOf(alarm.operation).isImmutable());
		BusManager.getInstance(app).onDestroy(app);
		assertEquals(null, alarms.getNextScheduledAlarm());
	}

	/** Prints the texts and clickable views on screen, then draws the window at 720x1280 into a PNG. */
	static void show(Activity activity, File png) throws Exception {
		View root = activity.getWindow().getDecorView();
		// EXACTLY specs of 720x1280 px match the 360x640 dp xhdpi qualifiers (2 px per dp), so the
		// drawing covers the whole configured screen.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		System.out.println("== " + activity.getClass().getSimpleName() + ", title: " + activity.getTitle());
		print(root);
		Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== drawn to " + png.getAbsolutePath());
	}

	private static void print(View view) {
		// off screen (the pager's other pages) or hidden: not shown
		if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
			return;
		}
		// Only positive ids are looked up. A view with no id still prints its text, but without a
		// name, and it is never listed as a tile.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("text   " + ((TextView) view).getText() + (id.isEmpty() ? "" : "  (" + id + ")"));
		}
		if (view.isClickable() && !id.isEmpty()) {
			System.out.println("tile   " + id + (view.isEnabled() ? " enabled" : " disabled") + ", clickable");
		}
		// The recursion stops at a hidden or off-screen group, so none of its children are
		// printed.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
