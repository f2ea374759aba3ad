/*
 * Seeds the fence database with two alarm rows through ElectricalFenceDatabaseHelper, then opens
 * the alarm screen, which lists them and hides the no-result text. The clear control must empty
 * the adapter and show the no-result text. Afterwards queryFences on the activity's own database
 * handle must return nothing.
 */
package com.garnozo.phone;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.garnozo.phone.database.ElectricalFenceDatabaseHelper;
import com.garnozo.socket.bean.ExceptionFenceContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ExceptionFenceMessageShowActivityTest {

	/** The alarm screen lists the stored alarms; "清空" empties the store, the list and shows the hint. */
	@Test
	public void listsStoredAlarmsAndClearsAll() {
		Application app = RuntimeEnvironment.getApplication();
		ElectricalFenceDatabaseHelper helper = new ElectricalFenceDatabaseHelper(app);
		SQLiteDatabase db = helper.getWritableDatabase();
		// Ids 1 and 2 with distinct fence ids, statuses, names and dates, so two separate rows are
		// stored.
		for (int i = 1; i <= 2; i++) {
			ExceptionFenceContent c = new ExceptionFenceContent();
			c.set_id(i);
			c.setFenceID("F" + i);
			c.setStatus(i);
			c.setFenceName("围栏" + i);
			c.setCreateDate("2026-01-0" + i + " 08:00:00");
			helper.insertFence(db, c);
		}
		// Closed before launch; the screen reads through its own dbHelper and database fields,
		// which the last assertion reuses.
		helper.close();

		ExceptionFenceMessageShowActivity activity = Robolectric.buildActivity(ExceptionFenceMessageShowActivity.class).setup().get();
		assertEquals(2, activity.messageListView.getAdapter().getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.tv_message_no_result).getVisibility());

		activity.findViewById(R.id.tv_exception_fence_clear_database).performClick();
		// Lets work posted by the clear tap run before the list and hint are checked.
		ShadowLooper.idleMainLooper();
		assertEquals(0, activity.messageListView.getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_message_no_result).getVisibility());
		assertEquals(0, activity.dbHelper.queryFences(activity.database).size());
	}
}
