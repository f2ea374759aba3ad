/*
 * Calls the fragment's abstract device callbacks for message codes 1, 2, 3 and 5 (connected,
 * status changed, updated, disconnected) and ignores other codes.
 */
package com.garnozo.phone.baseactivity;

import android.os.Handler;
import android.os.Message;

import com.garnozo.bean.DeviceBean;

class DeviceChangeStatusFragmentHandler extends Handler {
	/**
	 * 主要是用于设置当前对象状态的
	 */
	final DeviceChangeStatusFragment fragment;

	DeviceChangeStatusFragmentHandler(DeviceChangeStatusFragment f) {
		fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {
		// The cast expects the listener to have put a DeviceBean or null in obj.
		DeviceBean device = (DeviceBean) msg.obj;
		switch (msg.what) {
		case 1:
			fragment.onDeviceConnected(device);
			break;
		case 5:
			fragment.onDeviceDisconnected(device);
			break;
		case 2:
			fragment.onDeviceStatusChanged(device);
			break;
		case 3:
			fragment.onDeviceUpdated(device);
			break;
		}
	}
}
