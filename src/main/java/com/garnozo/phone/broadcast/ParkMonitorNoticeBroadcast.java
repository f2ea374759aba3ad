/*
 * Handles the park-abnormality broadcast. It parses the JSON in the parkExtraKey extra as a
 * BusinessResultInfo and that envelope's context as an ExceptionParkInfo, then stores the abnormal
 * ID. For a result other than -1, it starts a spoken alert on another thread and posts a
 * notification that opens ParkMonitor. In both cases, it then sends an acknowledgement Body
 * through BusManager, echoing the incoming business code, match id and message type. Parsing,
 * database work and the notification all run inside onReceive.
 */
package com.garnozo.phone.broadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.garnozo.control.DeviceManager;
import com.garnozo.phone.ParkMonitor;
import com.garnozo.phone.R;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.database.ParkInfoDatabaseHelper;
import com.garnozo.socket.bean.Body;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.bean.ExceptionParkInfo;

public class ParkMonitorNoticeBroadcast extends BroadcastReceiver {
	private ParkInfoDatabaseHelper dbHelper;
	private SQLiteDatabase database;
	private final static int NOTICE_ID = 0;
	private Notification notification;
	private NotificationManager notificationManager;

	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		// Any other action does nothing, not even an acknowledgement.
		if ("com.garnozo.notice.park.broadcast".equals(action)) {
			dbHelper = new ParkInfoDatabaseHelper(context);
			database = dbHelper.getWritableDatabase();
			String result = intent.getStringExtra(DeviceManager.parkExtraKey);
			Gson gson = new Gson();
			BusinessResultInfo businessResultInfo = gson.fromJson(result,
					BusinessResultInfo.class);

			// Second parse step: the envelope's context holds the park payload, which is mapped to
			// its own type.
			ExceptionParkInfo exceptionParkResult = gson.fromJson(
					businessResultInfo.getContext(), ExceptionParkInfo.class);
			android.util.Log.e("ParkMonitor", "exceptionParkResult:"
					+ exceptionParkResult);
			if (dbHelper != null) {
				// Only the abnormal ID is stored. A -1 result skips the speech and notification
				// but still reaches the acknowledgement below.
				long resutle = dbHelper.insertPark(database,
						exceptionParkResult.getAbnormalID());
				// Closed right after the insert since nothing later in this method uses the
				// database.
				database.close();
				dbHelper.close();
				android.util.Log.e("aa", "resutle " + resutle);
				if (resutle != -1) {
					notificationManager = (NotificationManager) context
							.getSystemService(Context.NOTIFICATION_SERVICE);

					// Speech runs on its own thread while the notification is built here.
					new Thread(new ParkMonitorNoticeTask(this, context))
							.start();
					Intent mIntent = new Intent(context, ParkMonitor.class);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					PendingIntent mPendingIntent = PendingIntent.getActivity(
							context, 0, mIntent,
							PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
					notificationManager.createNotificationChannel(new NotificationChannel("notice", "消息", NotificationManager.IMPORTANCE_DEFAULT));
					notification = new Notification.Builder(context, "notice")
							.setSmallIcon(R.drawable.ic_launcher).setTicker("您有停车异常消息")
							.setWhen(System.currentTimeMillis()).setAutoCancel(true)
							.setContentTitle("丛林猫").setContentText("您的停车异常有新消息")
							.setContentIntent(mPendingIntent).build();
					// NOTICE_ID 0 differs from the fence receiver's 1, so both notices can show at
					// once, while each new park notice replaces the last.
					notificationManager.notify(NOTICE_ID, notification);

				}
			}

			// acknowledge the received message
			Body body = new Body();
			// Action 3 and the message type are sent as bytes; the cast keeps only the low 8 bits
			// of the message type.
			body.setAction((byte) 3);
			// Business code and match id are copied from the incoming message so the reply pairs
			// with it.
			body.setBusinesscode(businessResultInfo.getBusinesscode());
			body.setMatchid(businessResultInfo.getMatchid());
			body.setMsgtype((byte) businessResultInfo.getMsgtype());

			JsonObject exceptionParkResultJson = new JsonObject();

			// Status 0 with a fixed description forms the reply's context object.
			exceptionParkResultJson.addProperty("Status", Integer.valueOf(0));
			exceptionParkResultJson.addProperty("Description", "收到拍照 文件");
			body.setContext(exceptionParkResultJson);
			BusManager.getInstance(context).send(body);

		}

	}

}
