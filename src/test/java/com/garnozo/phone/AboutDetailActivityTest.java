package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garnozo.phone.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sharing the app's download link from About through the Umeng stand-in, and WeChat's way back. */
@RunWith(RobolectricTestRunner.class)
public class AboutDetailActivityTest {

	@Test
	public void shareReportsSuccess() {
		AboutDetailActivity about = Robolectric.buildActivity(AboutDetailActivity.class).setup().get();
		about.findViewById(R.id.iv_title_down_apk_share).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("WEIXIN 分享成功啦", ShadowToast.getTextOfLatestToast());
	}

	/** WeChat returns to the app through WXEntryActivity, which takes its intent and closes. */
	@Test
	public void weChatEntryHandlesItsIntentAndFinishes() {
		Intent fromWeChat = new Intent(Intent.ACTION_VIEW).putExtra("_wxapi_command_type", 2);
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat).setup().get();
		assertTrue(entry.isFinishing());
	}
}
