/*
 * Base activity that turns BusManager device events into four abstract callbacks run on its own
 * thread. While resumed it registers a listener that wraps each event in a Message for the handler
 * field, and the handler picks the callback by message code.
 */
package com.garnozo.phone.baseactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bussiness.listener.DeviceCallback;
import com.garnozo.phone.bus.BusManager;

public abstract class DeviceChangeStatusActivity extends Activity {

	public BusManager deviceManager;

	/**
	 * Bound at construction to the looper of the thread that creates the activity; the listener
	 * posts every device event here.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new DeviceChangeStatusActivityHandler(this);

	private DeviceCallback deviceListener = new DeviceChangeStatusActivityListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deviceManager = BusManager
				.getInstance(DeviceChangeStatusActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		deviceManager.addStatusListener(deviceListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		deviceManager.removeStatusListener(deviceListener);
	}

	public abstract void onDeviceUpdated(DeviceBean device);

	public abstract void onDeviceStatusChanged(DeviceBean device);

	public abstract void onDeviceConnected(DeviceBean device);

	public abstract void onDeviceDisconnected(DeviceBean device);
}
