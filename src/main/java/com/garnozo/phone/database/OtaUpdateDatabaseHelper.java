/*
 * Tracks OTA file downloads in a SQLite table with one row per device, holding the file URL, name,
 * download status and progress. insertTask adds a task, and the two update methods change its
 * status or progress as the download moves on. queryTasks lists all tasks, and deleteTask or
 * deleteOtaDatabase remove one task or every task. Every method works on a database the caller
 * opens from this helper.
 */
package com.garnozo.phone.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnozo.phone.bean.OtaDownFromPhoneBean;

import java.util.ArrayList;
import java.util.List;

public class OtaUpdateDatabaseHelper extends SQLiteOpenHelper{

	/**
	 * device_id is the primary key, so a device holds at most one download task. A second
	 * insertTask for the same device returns -1 until the first row is deleted.
	 */
	private final String createSql = "create table ota_update(device_id varchar primary key, file_url varchar, "
			+ "file_down_status Integer,file_down_progress Integer,file_name varchar)";
	public OtaUpdateDatabaseHelper(Context context) {
		super(context,"ota_update_down_load.db", null, 1);

	}

	public OtaUpdateDatabaseHelper(Context context,String name, SQLiteDatabase.CursorFactory factory,int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	
	public long insertTask(SQLiteDatabase db,OtaDownFromPhoneBean otaDownLoad) {
		ContentValues values = new ContentValues();
		values.put("device_id", otaDownLoad.getDeviceID());
		values.put("file_url", otaDownLoad.getURL());
		values.put("file_name", otaDownLoad.getFileName());
		values.put("file_down_status", otaDownLoad.getFile_down_status());
		values.put("file_down_progress", otaDownLoad.getFile_down_progress());
		return db.insert("ota_update", null, values);
	}
	/**
	 * Changes only the status column of the row for driver_id. If no row has that id, update
	 * matches nothing and the table stays as it was.
	 */
	public void updateDownloadStatus(SQLiteDatabase db,String driver_id,int status){
		ContentValues values = new ContentValues();
		values.put("file_down_status", status);
		db.update("ota_update", values, "device_id=?", new String[] { driver_id + "" }); 
	}
	
	public void updateDownloadProgress(SQLiteDatabase db,String driver_id,int progress){
		ContentValues values = new ContentValues();
		values.put("file_down_progress", progress);
		db.update("ota_update", values, "device_id=?", new String[] { driver_id + "" }); 
	}
	
	/**
	 * Rows come back in no set order. Columns are read by index and must follow this projection,
	 * so status is at 3 and progress at 4.
	 */
	public List<OtaDownFromPhoneBean> queryTasks(SQLiteDatabase db){
		List<OtaDownFromPhoneBean> otaLists = new ArrayList<OtaDownFromPhoneBean>();
		Cursor cursor = db.query("ota_update", new String[]{"device_id","file_url","file_name",
				"file_down_status","file_down_progress"}, null, null, null, null, null);
		cursor.moveToFirst();
		for(int i = 0; i < cursor.getCount(); i++){
			OtaDownFromPhoneBean task = new OtaDownFromPhoneBean();
			task.setDeviceID(cursor.getString(0));
			task.setURL(cursor.getString(1));
			task.setFileName(cursor.getString(2));
			task.setFile_down_status(cursor.getInt(3));
			task.setFile_down_progress(cursor.getInt(4));
			otaLists.add(task);
			cursor.moveToNext();
		}
		cursor.close();
		return otaLists;
	}
	
	public void deleteTask(SQLiteDatabase db,OtaDownFromPhoneBean otaDownLoad) {
			db.delete("ota_update", "device_id=?", new String[] { otaDownLoad.getDeviceID() + "" });
	}

	public boolean deleteOtaDatabase(Context context) {
		return context.deleteDatabase("ota_update_down_load.db");
	}

}
