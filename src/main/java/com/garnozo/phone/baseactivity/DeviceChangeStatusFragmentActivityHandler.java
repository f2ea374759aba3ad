/*
 * Runs on the looper the owning FragmentActivity was built on and turns device event codes into
 * that activity's callbacks, casting msg.obj to DeviceBean.
 */
package com.garnozo.phone.baseactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garnozo.bean.DeviceBean;

class DeviceChangeStatusFragmentActivityHandler extends Handler {
	/**
	 * 主要是用于设置当前对象状态的
	 */
	final DeviceChangeStatusFragmentActivity activity;

	DeviceChangeStatusFragmentActivityHandler(
			DeviceChangeStatusFragmentActivity a) {
		activity = a;
	}

	@Override
	public void handleMessage(Message msg) {
		DeviceBean device = (DeviceBean) msg.obj;
		// 1 is connected, 2 status changed, 3 updated, and 5 disconnected after a short toast;
		// unknown codes do nothing.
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
