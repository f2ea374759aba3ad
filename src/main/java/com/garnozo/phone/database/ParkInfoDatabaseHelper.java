/*
 * Remembers abnormal park ids in a one-column SQLite table so callers can record an id, remove it,
 * or drop the whole database file. The id is the primary key, so a repeated insertPark is refused
 * and insert returns -1. deleteParkDatabase removes the file, and the next open recreates the
 * empty table through onCreate.
 */
package com.garnozo.phone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnozo.socket.bean.ExceptionParkInfo;

public class ParkInfoDatabaseHelper extends SQLiteOpenHelper{

	private final String createSql = "create table park(AbnormalID varchar primary key)";
	public ParkInfoDatabaseHelper(Context context) {
		super(context,"park_info.db", null, 1);

	}

	public ParkInfoDatabaseHelper(Context context,String name, SQLiteDatabase.CursorFactory factory,int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	public long insertPark(SQLiteDatabase db,String abnormalId)throws SQLiteConstraintException {
		ContentValues values = new ContentValues();
		values.put("AbnormalID", abnormalId);
		return db.insert("park", null, values);
	}

	/**
	 * A null record is ignored. Its id is appended to "", so a null id is looked up as the text
	 * "null".
	 */
	public void deletePark(SQLiteDatabase db,ExceptionParkInfo exceptionPark) {
		if (exceptionPark != null)
			db.delete("park", "AbnormalID=?", new String[] { exceptionPark.getAbnormalID() + "" });
	}
	
	public boolean deleteParkDatabase(Context context) {
		return context.deleteDatabase("park_info.db");
	}


}
