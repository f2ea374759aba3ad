/*
 * Fragment form of the device status base: it registers a listener with BusManager between
 * onResume and onPause, and the listener's messages reach the fragment handler, which calls one of
 * four abstract device callbacks. Unlike the activity handlers, it shows no toast on disconnect.
 */
package com.garnozo.phone.baseactivity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bussiness.listener.DeviceCallback;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.util.LogUtils;

public abstract class DeviceChangeStatusFragment extends Fragment {

	protected BusManager deviceManager;

	@SuppressLint("HandlerLeak")
	Handler handler = new DeviceChangeStatusFragmentHandler(this);

	private DeviceCallback deviceListener = new DeviceChangeStatusFragmentListener(
			this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity() is available here because onCreate runs after the fragment is attached.
		deviceManager = BusManager.getInstance(DeviceChangeStatusFragment.this
				.getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		deviceManager.addStatusListener(deviceListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtils.infoWithTag("<><><><", "onPause");
		deviceManager.removeStatusListener(deviceListener);
	}

	public abstract void onDeviceUpdated(DeviceBean device);

	public abstract void onDeviceStatusChanged(DeviceBean device);

	public abstract void onDeviceConnected(DeviceBean device);

	public abstract void onDeviceDisconnected(DeviceBean device);
}
