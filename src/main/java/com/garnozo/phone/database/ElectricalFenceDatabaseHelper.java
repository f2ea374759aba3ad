/*
 * Stores electrical fence records in a SQLite table so they can be saved, listed newest first, and
 * removed one at a time or by deleting the whole database file. Callers pass in a database opened
 * from this helper, and onCreate builds the table the first time the file is opened. queryFences
 * returns the rows as ExceptionFenceContent objects filled in column order.
 */
package com.garnozo.phone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.garnozo.socket.bean.ExceptionFenceContent;

import java.util.ArrayList;
import java.util.List;

public class ElectricalFenceDatabaseHelper extends SQLiteOpenHelper {
	private final String createSql = "create table electrical_fence(_id integer primary key, fence_id varchar , status Integer, fence_name varchar,"
			+ "create_date datetime)";

	public ElectricalFenceDatabaseHelper(Context context) {
		super(context, "electrical_fence_list.db", null, 2);
	}

	public ElectricalFenceDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("ElectricalFenceSQListOpenHelper", "SQLiteDatabase  onCreate");
		db.execSQL(createSql);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * The caller supplies _id, so inserting a fence whose _id is already stored breaks the primary
	 * key; insert then returns -1 instead of adding a row.
	 */
	public long insertFence(SQLiteDatabase db, ExceptionFenceContent fences) {
		ContentValues values = new ContentValues();
		values.put("_id",fences.get_id());
		values.put("fence_id",fences.getFenceID());
		values.put("status",fences.getStatus());
		values.put("fence_name",fences.getFenceName());
		values.put("create_date",fences.getCreateDate());
		return db.insert("electrical_fence", null, values);
	}

	public List<ExceptionFenceContent> queryFences(SQLiteDatabase db) {
		List<ExceptionFenceContent> fences = new ArrayList<ExceptionFenceContent>();
		Cursor cursor = db.query("electrical_fence", new String[] { "_id",
				"fence_id", "status", "fence_name", "create_date" }, null,
				null, null, null, "create_date desc");
		// Values are read by index, so the getInt/getString positions must match the column array
		// above. With no rows getCount is 0, the loop is skipped and an empty list comes back.
		cursor.moveToFirst();
		for (int i = 0; i < cursor.getCount(); i++) {
			ExceptionFenceContent fence = new ExceptionFenceContent();
			fence.set_id(cursor.getInt(0));
			fence.setFenceID(cursor.getString(1));
			fence.setStatus(cursor.getInt(2));
			fence.setFenceName(cursor.getString(3));
			fence.setCreateDate(cursor.getString(4));
			fences.add(fence);
			cursor.moveToNext();
		}
		cursor.close();
		return fences;
	}

	public void deleteFence(SQLiteDatabase db, int _id) {
		String sql = "delete from electrical_fence  where _id = " + _id;
		db.execSQL(sql);
	}

	/**
	 * Removes the whole file rather than its rows. The next open through this helper runs onCreate
	 * again and starts with an empty table.
	 */
	public boolean deleteFenceDatabase(Context context) {
		return context.deleteDatabase("electrical_fence_list.db");
	}
}
