/*
 * Handler for the exception-fence message screen. Message 0 rereads all stored fence messages from
 * the database, shows or hides the empty view depending on whether any exist, and installs a new
 * adapter over that list.
 */
package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;

import com.garnozo.phone.adapter.ExceptionFenceAdapter;

class ExceptionFenceHandler extends Handler {

	final ExceptionFenceMessageShowActivity activity;

	ExceptionFenceHandler(ExceptionFenceMessageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.messages = activity.dbHelper.queryFences(activity.database);
			if (activity.messages.size() == 0) {
				ExceptionFenceMessageShowActivity.changeEmptyVisible(activity, true);
			} else {
				ExceptionFenceMessageShowActivity.changeEmptyVisible(activity, false);
			}
			// A fresh adapter replaces the old one, so rows stored since the last load appear.
			activity.messageAdapter = new ExceptionFenceAdapter(activity.messages);
			activity.messageListView.setAdapter(activity.messageAdapter);
			break;
		}
	}
}
