/*
 * Forwards each BusManager device event to the activity's handler as a Message, so callbacks run
 * on the handler's thread rather than the caller's.
 */
package com.garnozo.phone.baseactivity;

import android.os.Message;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bussiness.listener.DeviceCallback;

class DeviceChangeStatusActivityListener implements DeviceCallback {

	final DeviceChangeStatusActivity activity;

	DeviceChangeStatusActivityListener(DeviceChangeStatusActivity a) {
		activity = a;
	}

	@Override
	public void onDevice(DeviceBean device, int type) {
		Message message = new Message();
		message.obj = device;
		message.what = type;
		activity.handler.sendMessage(message);
	}
}
