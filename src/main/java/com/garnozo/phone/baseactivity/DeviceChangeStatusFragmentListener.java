/*
 * Receives device events from BusManager and posts them as Messages to the fragment's handler,
 * with the type in what and the device in obj, so they are handled on that handler's looper.
 */
package com.garnozo.phone.baseactivity;

import android.os.Message;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bussiness.listener.DeviceCallback;

class DeviceChangeStatusFragmentListener implements DeviceCallback {

	final DeviceChangeStatusFragment fragment;

	DeviceChangeStatusFragmentListener(DeviceChangeStatusFragment f) {
		fragment = f;
	}

	@Override
	public void onDevice(DeviceBean device, int type) {
		Message message = new Message();
		message.obj = device;
		message.what = type;
		fragment.handler.sendMessage(message);
	}
}
