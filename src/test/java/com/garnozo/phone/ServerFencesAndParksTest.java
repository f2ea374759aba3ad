package com.garnozo.phone;

import static com.garnozo.phone.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.garnozo.phone.webview.activity.FenceWebViewActivity;
import com.garnozo.socket.bean.Body;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fences and parking records kept by the business server stand-in, with a logged-in session (in a
 * JVM of its own: the session's LAN client stays on).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerFencesAndParksTest {

	/** A fence saved through the area-fence page is listed on the area tab; its delete (327686) takes it off the server. */
	@Test
	public void areaTabListsAndDeletesAPageFence() throws Exception {
		Screens.logInWithCar("E" + System.nanoTime(), true);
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

	/** The car reports twelve abnormal parkings (262146) before it is bound; the first page the server answers (262147) lists ten. */
	@Test
	public void firstPageFromTheServerListsTenRecords() throws Exception {
		String carId = "P" + System.nanoTime();
		try (ServerSessionTest.RawClient car = new ServerSessionTest.RawClient()) {
			car.send(0, 3, 65537, JsonParser.parseString("{\"DeviceID\":\"" + carId + "\"}").getAsJsonObject(), "");
			String identify = car.receive().getAsJsonObject("context").get("Identify").getAsString();
			JsonObject park = JsonParser.parseString("{\"FileList\":[\"http://business.service.example:9090/park/a.jpg\","
					+ "\"http://business.service.example:9090/park/b.jpg\"],\"Addr\":\"广东省深圳市南山区科技园\",\"Lat\":22.54,\"Lng\":113.95}")
					.getAsJsonObject();
			for (int i = 0; i < 12; i++) {
				car.send(1, 3, 262146, park, identify);
			}
		}
		Screens.logInWithCar(carId, false);
		ParkMonitor monitor = Robolectric.buildActivity(ParkMonitor.class).setup().get();
		waitFor(() -> monitor.adapter.getCount() == 10);
	}
}
