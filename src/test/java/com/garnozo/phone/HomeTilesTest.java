/*
 * Clicks each home tile in turn and checks which activity class its intent reaches. open() drains
 * the main looper and takes the next started intent. An explicit intent is read by its component,
 * and an action-only one is resolved through the package manager, so both kinds are compared by
 * class name.
 */
package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.garnozo.phone.webview.activity.RunningTrackWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zalvotia.net.cn.itpms.act.TpmsMainActivity;

/** The home screen's tiles open the screens they name. */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {

	/**
	 * Set at the start of the test; open() reads it for every tap.
	 */
	private HomeActivity home;

	private String open(int tile) {
		home.findViewById(tile).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(home).getNextStartedActivity();
		assertNotNull(started);
		if (started.getComponent() != null) {
			return started.getComponent().getClassName();
		}
		// An intent with no component is resolved to the manifest activity that would handle it,
		// with no flags.
		ResolveInfo target = home.getPackageManager().resolveActivity(started, 0);
		return target.activityInfo.name;
	}

	@Test
	public void tilesOpenTheirScreens() {
		// One HomeActivity serves all ten taps; getNextStartedActivity consumes each intent, so
		// each tap is checked against its own intent only.
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(FindDeviceActivity.class.getName(), open(R.id.container_goto_search_device_click));
		assertEquals(MusicPlayListShowActivity.class.getName(), open(R.id.container_goto_music));
		assertEquals(FilesInCarActivity.class.getName(), open(R.id.container_list_video_photo_with_phone));
		assertEquals(ExceptionFenceMessageShowActivity.class.getName(), open(R.id.container_message_electrical_fence));
		assertEquals(LoginActivity.class.getName(), open(R.id.iv_login_regist_goto));
		assertEquals(AboutDetailActivity.class.getName(), open(R.id.container_about));
		assertEquals(RunningTrackWebViewActivity.class.getName(), open(R.id.container_running_track));
		assertEquals(TpmsMainActivity.class.getName(), open(R.id.container_itpms_check));
		assertEquals(OtaIntroduceActivity.class.getName(), open(R.id.container_ota_introduce));
		assertEquals(DownloadQueueActivity.class.getName(), open(R.id.container_down_queue));
	}
}
