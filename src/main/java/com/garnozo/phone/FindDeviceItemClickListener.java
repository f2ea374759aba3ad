/*
 * Turns a click on a device row into a link request for that device.
 */
package com.garnozo.phone;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点列表里的设备就连接它。
 */
class FindDeviceItemClickListener implements AdapterView.OnItemClickListener {

	final FindDeviceActivity activity;

	FindDeviceItemClickListener(FindDeviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes deviceList directly, so the adapter's rows must stay in deviceList
		// order; connectedDevice is recorded before linkDevice is called.
		activity.connectedDevice = activity.deviceList.get(position);
		activity.deviceManager.linkDevice(activity.connectedDevice);
	}
}
