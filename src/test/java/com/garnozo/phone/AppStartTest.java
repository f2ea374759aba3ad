package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

/** The start path: GarnozoApplication (from the manifest), LoadingActivity, HomeActivity and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void applicationThenLoadingThenHomeWithThreeTabs() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof GarnozoApplication);
		assertFalse("".equals(Body.Identify));
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(InitDBusService.class.getName(), service.getComponent().getClassName());
		boolean tick = false;
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			tick |= w.broadcastReceiver instanceof MusicServiceReBootBroadcastReceiver
					&& w.intentFilter.hasAction(Intent.ACTION_TIME_TICK);
		}
		assertTrue(tick);

		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		Intent home = shadowOf(loading).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(loading.isFinishing());

		HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
		// first run: the guide overlay lies over the whole screen, in controll_content_help's FrameLayout
		assertEquals(2, ((ViewGroup) activity.findViewById(R.id.controll_content_help).getParent()).getChildCount());
		activity.findViewById(R.id.iv_title_introduce).performClick();
		assertTrue(activity.introducePopup.isShowing());
		activity.introducePopup.dismiss();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_home);
		assertEquals(3, pager.getAdapter().getCount());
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
		BusManager.getInstance(app).startHeartbeat(app);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertNotNull(alarm);
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(SendAlermHeartBeatBroadcast.class.getName(), fired.getComponent().getClassName());
		assertEquals("com.garnozo.phone.heartbeat", fired.getAction());
		assertTrue(shadowOf(alarm.operation).isImmutable());
		BusManager.getInstance(app).onDestroy(app);
		assertEquals(null, alarms.getNextScheduledAlarm());
	}
}
