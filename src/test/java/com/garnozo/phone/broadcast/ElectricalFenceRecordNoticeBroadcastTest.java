package com.garnozo.phone.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garnozo.control.DeviceManager;
import com.garnozo.phone.database.ElectricalFenceDatabaseHelper;
import com.garnozo.socket.bean.ExceptionFenceContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ElectricalFenceRecordNoticeBroadcastTest {

	private static ExceptionFenceContent alarm(int id, int status, String name) {
		ExceptionFenceContent c = new ExceptionFenceContent();
		c.set_id(id);
		c.setFenceID("F" + id);
		c.setStatus(status);
		c.setFenceName(name);
		c.setCreateDate("2026-01-0" + id + " 08:00:00");
		return c;
	}

	/** A fence alarm push is stored in the fence database and posts notification 1 (opening the alarm list). */
	@Test
	public void alarmPushIsStoredAndNotified() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		ArrayList<ExceptionFenceContent> list = new ArrayList<ExceptionFenceContent>();
		list.add(alarm(1, 1, "公司"));
		list.add(alarm(2, 2, "家"));
		Intent intent = new Intent("com.garnozo.notice.fence.broadcast");
		intent.putParcelableArrayListExtra(DeviceManager.fenceExtraKey, list);
		new ElectricalFenceRecordNoticeBroadcast().onReceive(app, intent);

		Notification n = null;
		for (int i = 0; i < 100 && n == null; i++) {
			Thread.sleep(50);
			n = shadowOf(nm).getNotification(ElectricalFenceRecordNoticeBroadcast.NOTICE_ID);
		}
		assertNotNull(n);
		assertEquals("您的围栏记录有新消息", shadowOf(n).getContentText());

		ElectricalFenceDatabaseHelper helper = new ElectricalFenceDatabaseHelper(app);
		List<ExceptionFenceContent> stored = helper.queryFences(helper.getWritableDatabase());
		assertEquals(2, stored.size());
		assertEquals("家", stored.get(0).getFenceName());
	}

	/** The same alarms again store nothing new, so no notification is posted. */
	@Test
	public void repeatedAlarmPostsNoNotification() {
		Application app = RuntimeEnvironment.getApplication();
		ElectricalFenceRecordNoticeBroadcast receiver = new ElectricalFenceRecordNoticeBroadcast();
		receiver.context = app;
		receiver.fenceContentList = new ArrayList<ExceptionFenceContent>();
		receiver.fenceContentList.add(alarm(3, 1, "公司"));
		new ElectricalFenceNoticeTask(receiver).run();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancelAll();
		new ElectricalFenceNoticeTask(receiver).run();
		assertNull(shadowOf(nm).getNotification(ElectricalFenceRecordNoticeBroadcast.NOTICE_ID));
	}
}
