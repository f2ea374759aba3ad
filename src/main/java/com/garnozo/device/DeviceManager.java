/*
 * Tracks devices seen on the network, keyed by IP, and drops those that stop reporting. Each
 * report goes through updateDevice, which resets the entry's miss counter, while tickDevices
 * raises every counter and evicts entries past the limit. A device therefore stays listed only
 * while reports arrive at least once every nine ticks. One lock guards all map access; the
 * listener hears found, lost and search-start events, and the callback hears link and unlink
 * events.
 */
package com.garnozo.device;

import com.garnozo.bean.DeviceBean;
import com.garnozo.lan.broadcast.listener.DeviceCallback;
import com.garnozo.lan.broadcast.listener.DeviceListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DeviceManager {

	class DeviceEntry {
		public DeviceBean device;
		/**
		 * Ticks since the last report for this IP; updateDevice puts it back to 0.
		 */
		public int missCount = 0;
	}

	private HashMap<String, DeviceEntry> devices = new HashMap<String, DeviceEntry>();
	private DeviceListener listener;
	private DeviceCallback callback;
	private Object lock = new Object();
	/**
	 * Scratch list reused by tickDevices, kept empty between calls.
	 */
	private ArrayList<String> staleDeviceIps = new ArrayList<String>();

	public void tickDevices() {
		synchronized (lock) {

			for (Map.Entry<String, DeviceEntry> entry : devices.entrySet()) {
				entry.getValue().missCount++;

				// a device missing for more than 8 ticks is dropped
				if (entry.getValue().missCount > 8) {
					if (listener != null) {
						listener.onDeviceLost(entry.getValue().device);
					}

					staleDeviceIps.add(entry.getKey());
				}
			}

			// Removal is deferred to this second loop because removing from the HashMap while
			// iterating its entrySet would throw ConcurrentModificationException.
			for (int i = 0; i < staleDeviceIps.size(); i++) {
				devices.remove(staleDeviceIps.get(i));
			}

			staleDeviceIps.clear();
		}
	}

	public void updateDevice(DeviceBean device) {
		synchronized (lock) {
			if (devices.containsKey(device.getIP())) {
				DeviceEntry entry = devices.get(device.getIP());
				entry.missCount = 0;

				// these info may change for on device
				entry.device.setBrightness(device.getBrightness());
				entry.device.setVolume(device.getVolume());

				// The callback below then gets the bean kept in the map, now carrying the fresh
				// brightness and volume, not the incoming copy.
				device = entry.device;
			} else {
				DeviceEntry entry = new DeviceEntry();
				entry.device = device;

				devices.put(entry.device.getIP(), entry);

				if (listener != null) {
					listener.onDeviceFound(device);
				}
			}
		}

		// Runs outside the lock and fires on every update, whether the device is new or known.
		if (callback != null) {
			callback.onDeviceLinked(device);
		}
	}

	public ArrayList<DeviceBean> getDeviceList() {
		ArrayList<DeviceBean> devices = new ArrayList<DeviceBean>();
		synchronized (lock) {
			for (Map.Entry<String, DeviceEntry> entry : this.devices.entrySet()) {
				devices.add(entry.getValue().device);
			}
		}

		return devices;
	}

	public void removeDevice(String ip) {
		synchronized (lock) {
			if (devices.containsKey(ip)) {
				DeviceEntry entry = devices.remove(ip);

				if (callback != null) {
					callback.onDeviceUnlinked(entry.device);
				}
			}

		}
	}

	/**
	 * Entries are dropped here without onDeviceLost being fired for them.
	 */
	public void clear() {
		synchronized (lock) {
			devices.clear();

			if (listener != null) {
				listener.onSearchStart();
			}
		}
	}

	/**
	 * Replaces any earlier listener, since only one is held.
	 */
	public void addDeviceListener(DeviceListener listener) {
		this.listener = listener;
	}

	public void addDeviceCallback(DeviceCallback callback) {
		this.callback = callback;
	}

}
