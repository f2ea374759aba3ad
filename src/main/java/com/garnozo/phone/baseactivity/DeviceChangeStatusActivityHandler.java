/*
 * Passes device event messages from the listener to the owning activity's abstract callbacks, with
 * msg.obj cast to DeviceBean as the device.
 */
package com.garnozo.phone.baseactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garnozo.bean.DeviceBean;

class DeviceChangeStatusActivityHandler extends Handler {
	/**
	 * 主要是用于设置当前对象状态的
	 */
	final DeviceChangeStatusActivity activity;

	DeviceChangeStatusActivityHandler(DeviceChangeStatusActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		DeviceBean device = (DeviceBean) msg.obj;
		// Code 1 means connected, 2 status changed, 3 updated and 5 disconnected; any other code
		// is ignored.
		switch (msg.what) {
		case 1:
			activity.onDeviceConnected(device);
			break;
		case 5:
			Toast.makeText(activity.getApplicationContext(), "请注意！已经与您的爱车断开连接！",
					Toast.LENGTH_SHORT).show();
			activity.onDeviceDisconnected(device);
			break;
		case 2:
			activity.onDeviceStatusChanged(device);
			break;
		case 3:
			activity.onDeviceUpdated(device);
			break;
		}
	}
}
