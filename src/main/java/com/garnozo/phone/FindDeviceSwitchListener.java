/*
 * Maps the switch's on and off events to link and disconnect calls on the activity's device
 * manager.
 */
package com.garnozo.phone;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.view.SwitchView;

/**
 * 开关打开时重新连接界面上显示的当前设备，关闭时断开它。
 */
class FindDeviceSwitchListener implements SwitchView.OnStateChangedListener {

	final FindDeviceActivity activity;

	FindDeviceSwitchListener(FindDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void toggleToOn() {
		DeviceBean device = activity.deviceManager.getCurrentDevice();
		// With no current device, turning the switch on sends no link request.
		if (device != null) {
			activity.deviceManager.linkDevice(device);
		}
	}

	@Override
	public void toggleToOff() {
		// Disconnects without first checking for a current device.
		activity.deviceManager.disconnectDevice();
	}
}
