/*
 * Adapts the DeviceCallback interface to the FragmentActivity's handler: the event type becomes
 * msg.what and the device becomes msg.obj, so each event is handled later on that handler's
 * thread.
 */
package com.garnozo.phone.baseactivity;

import android.os.Message;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bussiness.listener.DeviceCallback;

class DeviceChangeStatusFragmentActivityListener implements DeviceCallback {

	final DeviceChangeStatusFragmentActivity activity;

	DeviceChangeStatusFragmentActivityListener(
			DeviceChangeStatusFragmentActivity a) {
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
