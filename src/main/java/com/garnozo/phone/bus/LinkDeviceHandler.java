/*
 * Reacts to link events: when nothing is linked, it relinks the announced device if a stored row
 * for it exists; on unlink, it deletes that device's row.
 */
package com.garnozo.phone.bus;

import android.util.Log;

import com.garnozo.bean.DeviceBean;
import com.garnozo.lan.broadcast.listener.DeviceCallback;

class LinkDeviceHandler implements DeviceCallback {
	final BusManager owner;

	LinkDeviceHandler(BusManager owner) {
		this.owner = owner;
	}

	@Override
	public void onDeviceLinked(DeviceBean device) {
		Log.e("checkLink",owner.getCurrentDevice()+"");
		if (owner.getCurrentDevice() == null ){
			// Only devices saved earlier in the database are linked automatically; an unknown
			// device just logs.
			DeviceBean lastDevice = owner.databaseHelper.queryDevice(owner.database, device);
			if (lastDevice != null) {
				owner.linkDevice(lastDevice);
			} else {
				Log.e("DBus", "leastDevice is null");
			}
		}else {
			Log.e("send",owner.getCurrentDevice().getVolume()+"");
			Log.e("send",owner.getCurrentDevice().getBrightness()+"");
		}
	}

	@Override
	public void onDeviceUnlinked(DeviceBean device) {
		// Removing the row stops this device from being linked automatically on a later link
		// event.
		owner.databaseHelper.deleteDevice(owner.database, device);
	}

}
