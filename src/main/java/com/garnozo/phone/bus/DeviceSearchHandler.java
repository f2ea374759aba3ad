/*
 * Relays LAN search events from DeviceManager's settings to the listener stored by
 * startDeviceSearch, if any, and unlinks the current device when it is reported lost.
 */
package com.garnozo.phone.bus;

import com.garnozo.bean.DeviceBean;
import com.garnozo.log.Logger;
import com.garnozo.lan.broadcast.listener.DeviceListener;

class DeviceSearchHandler implements DeviceListener {
	final BusManager owner;

	DeviceSearchHandler(BusManager owner) {
		this.owner = owner;
	}

	@Override
	public void onDeviceFound(DeviceBean device) {
		Logger.d("DBus", "find device" + device.getIP());
		if (null != owner.deviceListener) {
			owner.deviceListener.onDeviceAdded(device);
		}
	}

	@Override
	public void onDeviceLost(DeviceBean device) {
		if (null != owner.deviceListener) {
			owner.deviceListener.onDeviceRemoved(device);
		}
		// Compared by reference, so only the very same DeviceBean object as the current device
		// triggers the unlink.
		if (owner.getCurrentDevice() == device) {
			owner.deviceManager.unlinkDriver();
		}
	}

	@Override
	public void onSearchStart() {
		if (null != owner.deviceListener) {
			owner.deviceListener.onStart();
		}
	}
}
