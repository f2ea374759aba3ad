/*
 * String callback whose onResult ignores every message, so registering it changes nothing on the
 * screen.
 */
package com.garnozo.phone;

import com.garnozo.socket.callback.StringCallback;

/**
 * 注册在消息总线上；连接状态由设备回调给出，这里的服务器消息不用处理。
 */
class FindDeviceLinkCallback implements StringCallback {

	final FindDeviceActivity activity;

	FindDeviceLinkCallback(FindDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String json) {
	}
}
