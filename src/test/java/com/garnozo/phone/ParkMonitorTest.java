/*
 * Feeds ParkMonitor's callback 262147 replies built by page(). The first page holds two records.
 * Pressing the row after them raises pageIndex to 2, and an empty page adds nothing and relabels
 * that button.
 */
package com.garnozo.phone;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.ListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParkMonitorTest {

	/**
	 * Wraps the given record JSON in an "AbnormalList" array; an empty string gives an empty page.
	 */
	private static String page(String records) {
		return "{\"msgtype\":1,\"devicetype\":1,\"businesscode\":262147,\"action\":1,\"matchid\":1,"
				+ "\"context\":{\"Status\":0,\"Description\":\"ok\",\"AbnormalList\":[" + records + "]}}";
	}

	/** Park records arrive a page at a time; "load more" asks for the next page, an empty page ends paging. */
	@Test
	public void pagesThroughParkRecords() {
		ParkMonitor monitor = Robolectric.buildActivity(ParkMonitor.class).setup().get();
		ParkMonitorCallback socket = new ParkMonitorCallback(monitor);
		socket.onResult(page("{\"AbnormalID\":\"A2\",\"DeviceName\":\"车\",\"CreateDate\":\"2026-01-02\"},"
				+ "{\"AbnormalID\":\"A1\",\"DeviceName\":\"车\",\"CreateDate\":\"2026-01-01\"}"));
		ShadowLooper.idleMainLooper();
		ListView list = monitor.listView;
		assertEquals(2, monitor.adapter.getCount());

		// Position 2, one past the two records, is the load-more button.
		Button more = (Button) list.getAdapter().getView(2, null, list);
		more.performClick();
		// A single click raises pageIndex to 2.
		assertEquals(2, monitor.pageIndex);
		socket.onResult(page(""));
		ShadowLooper.idleMainLooper();
		assertEquals(2, monitor.adapter.getCount());
		// After the empty page the button reads "没有更多了" and the count stays 2.
		assertEquals("没有更多了", more.getText().toString());
	}
}
