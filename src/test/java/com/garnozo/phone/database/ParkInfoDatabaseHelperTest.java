/*
 * Checks that ParkInfoDatabaseHelper.insertPark stores each alarm id once: it returns -1 when the
 * id is already in the table and something else when a row is added, on a plain Application.
 */
package com.garnozo.phone.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParkInfoDatabaseHelperTest {

	/** A park alarm is stored once: the notice receiver posts a notification only for a new row. */
	@Test
	public void repeatedAlarmIdIsNotStoredTwice() {
		ParkInfoDatabaseHelper helper = new ParkInfoDatabaseHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		assertNotEquals(-1, helper.insertPark(db, "A-1"));
		// Same id again, so -1 and no second row.
		assertEquals(-1, helper.insertPark(db, "A-1"));
		// A different id is still stored after a refused duplicate.
		assertNotEquals(-1, helper.insertPark(db, "A-2"));
	}
}
