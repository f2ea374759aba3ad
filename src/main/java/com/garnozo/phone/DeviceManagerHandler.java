/*
 * Applies device-list results to DeviceManagerActivity's views through message codes that
 * DeviceManagerResponseCallback posts. Code 2 shows the device at selectedPosition as the unbound
 * entry. Code 3 rebinds the bound list and saves whether any device exists. Code 4 reloads the
 * list through the activity. All state lives in the activity's package-private fields.
 */
package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garnozo.phone.util.PrefsStore;

class DeviceManagerHandler extends Handler {
	final DeviceManagerActivity activity;

	DeviceManagerHandler(DeviceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.unboundListView.setVisibility(View.VISIBLE);
			activity.containerNoActiveDevice.setVisibility(View.GONE);
			activity.unboundAdapter.setDevice(activity.activeDevices
					.get(activity.selectedPosition));
			break;
		case 3:
			activity.activeAdapter.setDevices(activity.activeDevices);
			if (activity.activeDevices.size() > 0) {
				activity.activeListView.setVisibility(View.VISIBLE);
				activity.containerNoBindDevice.setVisibility(View.GONE);
				for (int i = 0; i < activity.activeDevices.size(); i++) {
					// Each device with status 0 is handed to unboundAdapter in turn, so the last
					// one wins; for statuses [1, 0, 0] the adapter ends up holding index 2.
					if (activity.activeDevices.get(i).getDeviceStatus() == 0) {
						activity.unboundAdapter.setDevice(activity.activeDevices
								.get(i));
						activity.unboundListView.setVisibility(View.VISIBLE);
						activity.containerNoActiveDevice
								.setVisibility(View.GONE);
					}
				}
				// Drops any further refresh messages still queued.
				activity.handler.removeMessages(3);
				PrefsStore.saveBandState(true, activity);
			} else {
				PrefsStore.saveBandState(false, activity);
				activity.activeListView.setVisibility(View.GONE);
				activity.containerNoBindDevice.setVisibility(View.VISIBLE);
			}
			break;
		case 4:
			activity.loadDeviceList();
			break;
		}
	};
}
