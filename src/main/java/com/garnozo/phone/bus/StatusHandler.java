/*
 * Receives connection-state changes, stores the device's driver ID when the state is 2, and then
 * passes every state to each registered status listener.
 */
package com.garnozo.phone.bus;

import android.util.Log;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bussiness.listener.DeviceCallback;

class StatusHandler implements DeviceCallback {
	final BusManager owner;

	StatusHandler(BusManager owner) {
		this.owner = owner;
	}

	@Override
	public void onDevice(DeviceBean device, int conState) {
		Log.i("aaa", "status1: " + conState);
		if (2 == conState) {
			// Insert failures are caught so the listeners below are still notified.
			try {
				owner.databaseHelper.insertDevice(owner.database, device.getDriverID());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(5 == conState){
			Log.i("aaa", "status2: " + conState);
		}
		// Holding the same lock as addStatusListener and removeStatusListener keeps the list from
		// changing from another thread during the loop.
		synchronized (owner.lock) {
			for (int i = 0; i < owner.statusListeners.size(); i++) {
				owner.statusListeners.get(i).onDevice(device, conState);
			}
		}
	}
}
