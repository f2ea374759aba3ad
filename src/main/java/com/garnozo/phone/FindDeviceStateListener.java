/*
 * Feeds LAN search events into FindDeviceActivity's adapter and found state; onStart does nothing.
 */
package com.garnozo.phone;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.transfer.listener.DeviceListener;

/**
 * 局域网搜索的回调，在搜索线程上到达，所以列表和显示的改动都交给界面线程。找到的设备加进列表，
 * 丢失的设备移出列表；列表空了就回到“正在搜索”的提示。
 */
class FindDeviceStateListener implements DeviceListener {

	final FindDeviceActivity activity;

	FindDeviceStateListener(FindDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onDeviceAdded(final DeviceBean deviceBean) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.deviceAdapter.addDevice(deviceBean);
				activity.setFoundState(true);
			}
		});
	}

	@Override
	public void onDeviceRemoved(final DeviceBean deviceBean) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.deviceAdapter.removeDevice(deviceBean);
				// Reads deviceList after removeDevice in the same UI task, which relies on the
				// adapter changing that list; the found state turns off once the last device is
				// gone.
				activity.setFoundState(!activity.deviceList.isEmpty());
			}
		});
	}
}
