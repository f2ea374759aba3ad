/*
 * Records device IDs found by a search in a one-column SQLite table, so the app can store a
 * device, test whether it is already stored and remove it. The no-argument constructor opens
 * device_info.db at version 1, and onCreate makes the table on first open. Each data method works
 * on a SQLiteDatabase the caller has already opened.
 */
package com.garnozo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnozo.bean.DeviceBean;

/**
 * 搜索出来的设备存入数据库
 */
public class DeviceDbHelper extends SQLiteOpenHelper {
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "device_info.db";
	/**
	 * device_id is the primary key, so storing the same ID twice breaks the constraint, and
	 * SQLiteDatabase.insert reports that by returning -1 rather than throwing.
	 */
	private static final String CREATE_TABLE_SQL = "create table device(device_id varchar primary key)";

	public DeviceDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public DeviceDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	public long insertDeviceId(SQLiteDatabase db, String device_id) throws SQLiteConstraintException {
		ContentValues values = new ContentValues();
		values.put("device_id", device_id);
		return db.insert("device", null, values);
	}

	public DeviceBean queryDevice(SQLiteDatabase db, DeviceBean deviceBean) {
		Cursor cursor = db.query("device", null, "device_id=?",
				new String[] { deviceBean.getDriverID() + "" }, null, null,
				null);
		// The bean passed in is returned as is when any row matches, else null; the cursor is
		// closed first either way.
		boolean found = cursor != null && cursor.getCount() > 0;
		if (cursor != null) {
			cursor.close();
		}
		if (found) {
			return deviceBean;
		}
		return null;
	}

	public void deleteDevice(SQLiteDatabase db, DeviceBean deviceBean) {
		if (deviceBean == null) {
			return;
		}
		db.delete("device", "device_id=?",
				new String[] { deviceBean.getDriverID() + "" });
	}
}
