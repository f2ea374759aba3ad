package com.garnozo.phone.webview.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.garnozo.phone.AboutDetailActivity;
import com.garnozo.phone.R;
import com.garnozo.phone.RegistActivity;
import com.garnozo.socket.bean.Body;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The web pages: the help and licence pages from the assets, and the track and area-fence pages
 * of the business server (business.service.example, 192.168.43.2 in stubs/hosts, port 9090).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	private static String loadedFrom(Activity from, int link) {
		from.findViewById(link).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	/** "帮助" in About opens myInstruction.html, the licence link of the register screen license.html. */
	@Test
	public void helpAndLicencePagesComeFromTheAssets() throws Exception {
		assertEquals("file:///android_asset/myInstruction.html",
				loadedFrom(Robolectric.buildActivity(AboutDetailActivity.class).setup().get(), R.id.tv_soft_help));
		assertEquals("file:///android_asset/license.html",
				loadedFrom(Robolectric.buildActivity(RegistActivity.class).setup().get(), R.id.tv_permission_procotol));
	}

	/** The track page is the server's Trajectory page for this session, on the resolved server address. */
	@Test
	public void trackPageIsThisSessionsTrajectory() {
		Body.Identify = "0123456789abcdef0123456789abcdef";
		RunningTrackWebViewActivity track = Robolectric.buildActivity(RunningTrackWebViewActivity.class).setup().get();
		assertEquals("http://192.168.43.2:9090/mspro/Trajectory/usermanage.do?identify=" + Body.Identify,
				waitForPage(track.webView));
	}

	/** The area-fence page of a fence being changed; its "CallResult" answers end the screen or say it failed, its alerts show. */
	@Test
	public void fencePageReportsItsResultThroughTheBridge() throws Exception {
		Body.Identify = "0123456789abcdef0123456789abcdef";
		Intent intent = new Intent().putExtra("fence_web", "F3");
		FenceWebViewActivity fence = Robolectric.buildActivity(FenceWebViewActivity.class, intent).setup().get();
		assertEquals("http://192.168.43.2:9090/mspro/FenceArea/usermanage.do?code=1&identify=" + Body.Identify
				+ "&type=2&fenceid=F3", waitForPage(fence.webView));

		FenceWebViewActivity.FenceJsBridge page = (FenceWebViewActivity.FenceJsBridge) shadowOf(fence.webView)
				.getJavascriptInterface("android");
		page.CallResult("2");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("修改围栏失败", ShadowToast.getTextOfLatestToast());
		// the page's alert arrives on the web view's bridge thread
		Thread bridge = new Thread(() -> page.definealert("围栏范围过大"));
		bridge.start();
		bridge.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("围栏范围过大", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		page.CallResult("0");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("修改围栏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(fence.isFinishing());
	}

	/** The URL is built once the server host has been looked up (an AsyncTask). */
	private static String waitForPage(WebView view) {
		long end = System.currentTimeMillis() + 10000;
		while (shadowOf(view).getLastLoadedUrl() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		return shadowOf(view).getLastLoadedUrl();
	}
}
