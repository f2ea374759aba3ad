/*
 * Feeds the fence screen JSON replies through FenceMessageCallback as if they came from the
 * socket, and then checks the list and the add button. Five fences fill the adapter and an add tap
 * starts nothing. A swipe delete on 围栏2 followed by a success reply leaves four rows, with 围栏3 at
 * index 1. After that the add tap starts an activity whose fence extra is "fence".
 */
package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ElecticalFenceActivityTest {

	/**
	 * Wraps a context object in the message envelope; context is spliced in raw, so it must
	 * already be valid JSON, and businesscode picks which reply the screen handles.
	 */
	private static String reply(int code, String context) {
		return "{\"msgtype\":1,\"devicetype\":1,\"businesscode\":" + code + ",\"action\":1,\"matchid\":1,\"context\":" + context + "}";
	}

	/**
	 * Builds n comma-joined fence objects with ids F1..Fn and names 围栏1..围栏n; for n = 2 it gives
	 * the F1 object, a comma, and then the F2 object.
	 */
	private static String fences(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= n; i++) {
			sb.append(i > 1 ? "," : "").append("{\"FenceID\":\"F" + i + "\",\"FenceName\":\"围栏" + i + "\",\"Radius\":500,\"lat\":22.5,\"lng\":113.9}");
		}
		return sb.toString();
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

		// Swipes the row holding 围栏2; the count is checked only after the delete reply below has
		// been handled.
		new FenceSwipeListener(activity).onMenuItemClick(1, null, 1);
		socket.onResult(reply(327683, "{\"Status\":0,\"Description\":\"删除围栏成功\"}"));
		ShadowLooper.idleMainLooper();
		assertEquals(4, activity.m_adapter.getCount());
		assertEquals("围栏3", ((com.garnozo.socket.bean.ElectricalFenceBean) activity.m_adapter.getItem(1)).getFenceName());

		activity.findViewById(R.id.container_electical_fence_add_accurate).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals("fence", next.getStringExtra("fence"));
	}
}
