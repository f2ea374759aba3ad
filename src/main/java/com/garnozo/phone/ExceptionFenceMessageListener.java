package com.garnozo.phone;

import android.os.Message;

import com.google.gson.Gson;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.callback.StringCallback;

class ExceptionFenceMessageListener implements StringCallback {

	final ExceptionFenceMessageShowActivity activity;

	ExceptionFenceMessageListener(ExceptionFenceMessageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String data) {
		// 得到业务反馈结果
		BusinessResultInfo rInfo = new Gson().fromJson(data, BusinessResultInfo.class);
		int msgtype = rInfo.getMsgtype();
		switch (msgtype) {
		case 2:

			break;
		case 1:
			// Only action 2 with business code 327685 triggers a reload; the handler then rereads
			// all messages from the database. ElectricalFenceNoticeTask stores the same push on
			// its own thread, so the reread waits a second for it.
			if (rInfo.getAction() == 2 && 327685 == rInfo.getBusinesscode()) {
				Message message = new Message();
				message.what = 0;
				activity.handler.sendMessageDelayed(message, 1000);
			}
			break;
		}
	}
}
