/*
 * Runs on a worker thread for ElectricalFenceRecordNoticeBroadcast. It opens the fence database
 * and inserts each received ExceptionFenceContent. For each row stored, it speaks an enter or
 * leave announcement, then closes the database. If at least one insert did not return -1, it posts
 * a single notification that opens ExceptionFenceMessageShowActivity. It reads and writes the
 * owner's context, list, helper, database and notification fields, so the owner must set context
 * and fenceContentList before the thread starts.
 */
package com.garnozo.phone.broadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.garnozo.phone.ExceptionFenceMessageShowActivity;
import com.garnozo.phone.R;
import com.garnozo.phone.database.ElectricalFenceDatabaseHelper;
import com.garnozo.phone.tts.TtsManager;
import com.garnozo.socket.bean.ExceptionFenceContent;

class ElectricalFenceNoticeTask implements Runnable {
	/**
	 * The receiver whose context and list this task reads, and whose helper, database and
	 * notification fields it fills in.
	 */
	final ElectricalFenceRecordNoticeBroadcast owner;

	ElectricalFenceNoticeTask(ElectricalFenceRecordNoticeBroadcast owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		TtsManager tts = TtsManager.getInstance(owner.context);
		// A fresh helper and writable database are created on every run and stored on the owner.
		owner.dbHelper = new ElectricalFenceDatabaseHelper(owner.context);
		owner.database = owner.dbHelper.getWritableDatabase();

		boolean stored = false;
		if (owner.fenceContentList != null) {
			for (int i = 0; i < owner.fenceContentList.size(); i++) {
				// The -1 check below decides whether this row counts as stored and gets announced.
				long result = owner.dbHelper.insertFence(owner.database,
						(ExceptionFenceContent) owner.fenceContentList.get(i));
				android.util.Log.d(
						"aa",
						" result:"
								+ result
								+ " fenceContentList:"
								+ owner.fenceContentList.get(i)
										.toString());
	

				// only announce records that were newly stored
				if (result != -1) {
					stored = true;
					android.util.Log.d(
							"aa",
							" result:"
									+ result
									+ " fenceContentList:"
									+ owner.fenceContentList.get(i)
											.toString());
					// Status 1 is announced as entering the named fence and status 2 as leaving
					// it; any other status is stored silently.
					if (owner.fenceContentList.get(i).getStatus() == 1) {

						tts.speak("您的爱车已经"
								+ "进入"
								+ owner.fenceContentList.get(i)
										.getFenceName() + "围栏");

					} else if (owner.fenceContentList.get(i).getStatus() == 2) {

						tts.speak("您的爱车已经"
								+ "离开"
								+ owner.fenceContentList.get(i)
										.getFenceName() + "围栏");

					}
				}
			}
		}

		// Closed before the notification is built, since nothing after this point uses the
		// database.
		owner.database.close();
		owner.dbHelper.close();

		// The notification is posted after the loop, only when a new record was stored.
		if (!stored) {
			return;
		}
		owner.notificationManager = (NotificationManager) owner.context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Intent mIntent = new Intent(owner.context,
				ExceptionFenceMessageShowActivity.class);
		// SINGLE_TOP reuses the activity when it is already on top instead of stacking another
		// copy.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT updates any earlier matching PendingIntent
		// rather than making a new one.
		PendingIntent mPendingIntent = PendingIntent.getActivity(
				owner.context, 0, mIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// Creating a channel whose ID already exists does not add a second one, so doing this on
		// every post keeps the notice channel in place before the builder targets it.
		owner.notificationManager.createNotificationChannel(new NotificationChannel("notice", "消息", NotificationManager.IMPORTANCE_DEFAULT));
		owner.notification = new Notification.Builder(owner.context, "notice")
				.setSmallIcon(R.drawable.ic_launcher).setTicker("您有新消息")
				.setWhen(System.currentTimeMillis()).setAutoCancel(true)
				.setContentTitle("丛林猫").setContentText("您的围栏记录有新消息")
				.setContentIntent(mPendingIntent).build();
		// The fixed NOTICE_ID of 1 means each new fence notification replaces the previous one
		// rather than adding another.
		owner.notificationManager.notify(
				ElectricalFenceRecordNoticeBroadcast.NOTICE_ID,
				owner.notification);
	}
}
