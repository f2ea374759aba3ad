/*
 * Opens ParkMonitorFileShow for alarm "A7" and feeds its result callback a 262145 reply with two
 * files. The grid must then hold two cells and the loading dialog must be closed. A tap on the
 * second cell must open ImageShowInCarActivity with that file's Url, with its delete button
 * hidden.
 */
package com.garnozo.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.garnozo.imagezoom.ImageShowInCarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ParkMonitorFileShowTest {

	/** The photos of one park alarm (262145) fill the grid; a tapped photo opens view-only in ImageShowInCarActivity. */
	@Test
	public void listsAnAlarmsPhotosAndOpensOne() {
		// The activity reads the alarm's id from the "AbnormalID" extra.
		Intent open = new Intent().putExtra("AbnormalID", "A7");
		ParkMonitorFileShow show = Robolectric.buildActivity(ParkMonitorFileShow.class, open).setup().get();
		String url = "http://business.service.example:9090/park/b.jpg";
		// The reply goes straight to the callback, with no socket; its FileList order sets the
		// grid positions, a.jpg at 0 and b.jpg at 1.
		new ParkMonitorFileShowResultCallback(show).onResult("{\"msgtype\":1,\"devicetype\":1,\"businesscode\":262145,"
				+ "\"action\":1,\"matchid\":1,\"context\":{\"Status\":0,\"Description\":\"获取文件成功\",\"FileList\":["
				+ "{\"Url\":\"http://business.service.example:9090/park/a.jpg\",\"FileName\":\"a.jpg\"},"
				+ "{\"Url\":\"" + url + "\",\"FileName\":\"b.jpg\"}]}}");
		ShadowLooper.idleMainLooper();
		GridView grid = (GridView) show.findViewById(R.id.gv_park_monitor_file_show);
		assertEquals(2, grid.getAdapter().getCount());
		// The reply closes the loading dialog.
		assertTrue(!show.loadingDialog.isShowing());

		// Position 1 is b.jpg, so the opened intent must carry url as "filePath".
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Intent next = shadowOf(show).getNextStartedActivity();
		assertEquals(ImageShowInCarActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(url, next.getStringExtra("filePath"));
		ImageShowInCarActivity image = Robolectric.buildActivity(ImageShowInCarActivity.class, next).setup().get();
		// The delete icon is GONE, so the photo opens view-only.
		assertEquals(View.GONE, image.findViewById(R.id.iv_image_show_delete).getVisibility());
	}
}
