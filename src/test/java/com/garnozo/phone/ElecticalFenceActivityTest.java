package com.garnozo.phone;

import static com.garnozo.phone.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.webkit.WebView;

import com.garnozo.phone.webview.activity.FenceWebViewActivity;
import com.garnozo.socket.bean.Body;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ElecticalFenceActivityTest {

	private static String reply(int code, String context) {
		return "{\"msgtype\":1,\"devicetype\":1,\"businesscode\":" + code + ",\"action\":1,\"matchid\":1,\"context\":" + context + "}";
	}

	private static String fences(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= n; i++) {
			sb.append(i > 1 ? "," : "").append("{\"FenceID\":\"F" + i + "\",\"FenceName\":\"围栏" + i + "\",\"Radius\":500,\"lat\":22.5,\"lng\":113.9}");
		}
		return sb.toString();
	}

	/** The server test's session must not answer the other test's screen. */
	@After
	public void forgetSession() {
		Body.Identify = "";
	}

	/** The fence list fills the accurate tab; a delete reply removes the swiped row; a sixth fence is refused. */
	@Test
	public void listsDeletesAndCapsFences() {
		ElecticalFenceActivity activity = Robolectric.buildActivity(ElecticalFenceActivity.class).setup().get();
		FenceMessageCallback socket = new FenceMessageCallback(activity);
		socket.onResult(reply(327681, "{\"Status\":0,\"Description\":\"ok\",\"FenceList\":[" + fences(5) + "],\"FenceAreaList\":[]}"));
		ShadowLooper.idleMainLooper();
		assertEquals(5, activity.m_adapter.getCount());

		activity.findViewById(R.id.container_electical_fence_add_accurate).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		new FenceSwipeListener(activity).onMenuItemClick(1, null, 1);
		socket.onResult(reply(327683, "{\"Status\":0,\"Description\":\"删除围栏成功\"}"));
		ShadowLooper.idleMainLooper();
		assertEquals(4, activity.m_adapter.getCount());
		assertEquals("围栏3", ((com.garnozo.socket.bean.ElectricalFenceBean) activity.m_adapter.getItem(1)).getFenceName());

		activity.findViewById(R.id.container_electical_fence_add_accurate).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("fence", next.getStringExtra("fence"));
	}

	/** A fence saved through the area-fence page is listed on the area tab; its delete (327686) takes it off the server. */
	@Test
	@Config(application = com.garnozo.phone.app.GarnozoApplication.class)
	public void areaTabListsAndDeletesAPageFence() throws Exception {
		logInWithCar("E" + System.nanoTime(), true);
		ActivityController<ElecticalFenceActivity> screen = Robolectric.buildActivity(ElecticalFenceActivity.class).setup();
		ElecticalFenceActivity activity = screen.get();
		waitFor(() -> !activity.m_loadDialog.isShowing());
		activity.findViewById(R.id.tv_electrical_fence_area).performClick();
		activity.findViewById(R.id.container_electical_fence_area_add).performClick();
		WebView web = (WebView) Robolectric.buildActivity(FenceWebViewActivity.class, shadowOf(activity).getNextStartedActivity())
				.setup().get().findViewById(R.id.webview_fence);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		// the page's 保存, as its script posts the form
		String url = shadowOf(web).getLastLoadedUrl();
		HttpURLConnection save = (HttpURLConnection) new URL(url.substring(0, url.indexOf("usermanage.do")) + "save.do").openConnection();
		save.setDoOutput(true);
		save.getOutputStream().write(("name=公司&lat=22.54&lng=113.95&radius=300&fenceid=&identify=" + Body.Identify).getBytes("UTF-8"));
		assertEquals(200, save.getResponseCode());

		screen.pause().resume();
		waitFor(() -> activity.m_adapter.getCount() == 1);
		assertEquals("公司", ((com.garnozo.socket.bean.ElectricalFenceBean) activity.m_adapter.getItem(0)).getFenceName());
		new FenceSwipeListener(activity).onMenuItemClick(0, null, 1);
		waitFor(() -> !activity.m_deleteDialog.isShowing());
		assertEquals(0, activity.m_adapter.getCount());
		screen.pause().resume();
		waitFor(() -> !activity.m_loadDialog.isShowing());
		assertEquals(0, activity.m_areaList.size());
	}

	/** Logs in through the screens and binds the car a scanned code names on DeviceManagerActivity, activating it when asked. */
	static void logInWithCar(String carId, boolean activate) throws Exception {
		Screens.logIn("139" + String.format("%08d", new java.util.Random().nextInt(100000000)));
		DeviceManagerActivity devices = Robolectric.buildActivity(DeviceManagerActivity.class).setup().get();
		devices.onActivityResult(1, 1, new Intent().putExtra("scan_result", "http://download.service.example/car.jsp?deviceid=" + carId));
		waitFor(() -> !devices.bindDialog.isShowing());
		if (activate) {
			DeviceManagerActivity.requestActivate(devices, carId);
			waitFor(() -> !devices.activateDialog.isShowing());
		}
	}
}
