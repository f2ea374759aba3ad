/*
 * Records device ids in a one-column SQLite table so callers can store a device, check whether it
 * is known and drop it. Each method works on a database the caller opens from this helper, and
 * onCreate builds the table on first open. The id is the primary key, so a repeated insert is
 * refused, and insert reports that by returning -1.
 */
package com.garnozo.phone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnozo.bean.DeviceBean;

public class DeviceDatabaseHelper extends SQLiteOpenHelper{

	private final String createSql = "create table device(device_id varchar primary key)";
	public DeviceDatabaseHelper(Context context) {
		super(context,"device_info.db", null, 1);

	}

	public DeviceDatabaseHelper(Context context,String name, SQLiteDatabase.CursorFactory factory,int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	public long insertDevice(SQLiteDatabase db,String device)throws SQLiteConstraintException {
		ContentValues values = new ContentValues();
		values.put("device_id", device);
		return db.insert("device", null, values);
	}
	
	/**
	 * Returns the given bean when a row with its driver id exists and null otherwise. Only the row
	 * count is used, so the cursor is closed before deciding.
	 */
	public DeviceBean queryDevice(SQLiteDatabase db,DeviceBean driver){
		Cursor cursor = db.query("device", null, "device_id=?", new String[] { driver.getDriverID() + "" }, null, null, null); 
		boolean found = cursor!=null && cursor.getCount()>0;
		if(cursor!=null){
			cursor.close();
		}
		if(found){
			return driver;
		}
		return null;
	}
	
	public void deleteDevice(SQLiteDatabase db,DeviceBean driver) {
		if (driver != null)
			db.delete("device", "device_id=?", new String[] { driver.getDriverID() + "" });
	}


}
