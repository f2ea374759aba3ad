/*
 * Message handler of FindDeviceActivity that replaces the searching tip with a not-found tip when
 * a timeout message arrives.
 */
package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;

/**
 * what 0：搜索 30 秒仍没有设备时，把“正在搜索”改成未发现设备的提示。
 */
class FindDeviceHandler extends Handler {

	final FindDeviceActivity activity;

	FindDeviceHandler(FindDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value leaves the tip as it is, and so does a device found before the
		// message is delivered.
		if (msg.what == 0 && activity.deviceList.isEmpty()) {
			activity.noDeviceTip.setText("未发现设备");
		}
	}
}
