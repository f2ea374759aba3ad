/*
 * Receives the fence broadcast and keeps its context and the ExceptionFenceContent list from the
 * fenceExtraKey extra. It then hands all processing to ElectricalFenceNoticeTask on a new thread.
 * The package-private fields are the state that task reads and fills.
 */
package com.garnozo.phone.broadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.garnozo.control.DeviceManager;
import com.garnozo.phone.database.ElectricalFenceDatabaseHelper;
import com.garnozo.socket.bean.ExceptionFenceContent;

import java.util.ArrayList;

public class ElectricalFenceRecordNoticeBroadcast extends BroadcastReceiver {

	ElectricalFenceDatabaseHelper dbHelper;
	SQLiteDatabase database;
	/**
	 * Null when the intent has no list under fenceExtraKey; the task then inserts nothing and
	 * posts no notification.
	 */
	ArrayList<ExceptionFenceContent> fenceContentList = null;
	/**
	 * Also used by the task as the notification ID.
	 */
	public final static int NOTICE_ID = 1;
	Context context;
	Notification notification;
	NotificationManager notificationManager;
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		fenceContentList =	intent.getParcelableArrayListExtra(DeviceManager.fenceExtraKey);
				// Database inserts and speech run on this new thread rather than inside onReceive.
				new Thread(new ElectricalFenceNoticeTask(this)).start();
	}
	


}
