/*
 * Support-library FragmentActivity form of the device status base: a BusManager listener
 * registered from onResume to onPause turns each device event into a Message on the handler field,
 * and the handler calls one of the four abstract callbacks by code.
 */
package com.garnozo.phone.baseactivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bussiness.listener.DeviceCallback;
import com.garnozo.phone.bus.BusManager;

public abstract class DeviceChangeStatusFragmentActivity extends
		FragmentActivity {

	protected BusManager deviceManager;

	@SuppressLint("HandlerLeak")
	Handler handler = new DeviceChangeStatusFragmentActivityHandler(this);

	private DeviceCallback deviceListener = new DeviceChangeStatusFragmentActivityListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deviceManager = BusManager.getInstance(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		deviceManager.addStatusListener(deviceListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A message already queued before removal is still handled after onPause, so one more
		// callback may arrive.
		deviceManager.removeStatusListener(deviceListener);
	}

	public abstract void onDeviceUpdated(DeviceBean device);

	public abstract void onDeviceStatusChanged(DeviceBean device);

	public abstract void onDeviceConnected(DeviceBean device);

	public abstract void onDeviceDisconnected(DeviceBean device);
}
