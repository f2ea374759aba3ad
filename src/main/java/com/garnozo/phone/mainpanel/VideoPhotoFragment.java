/*
 * Fragment page with three tappable containers that launch other screens through implicit intents.
 * The phone container asks for com.garnozo.FILES_IN_CAR with type_file_address 3. The car
 * container asks for the same action with 2, but only when a device is connected, and the fence
 * container asks for com.garnozo.EXECPTION_FENCE_MESSAGE. The DeviceChangeStatusFragment callbacks
 * only write the device field, which each car click overwrites from deviceManager before reading
 * it.
 */
package com.garnozo.phone.mainpanel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garnozo.bean.DeviceBean;
import com.garnozo.phone.HomeActivity;
import com.garnozo.phone.R;
import com.garnozo.phone.baseactivity.DeviceChangeStatusFragment;
import com.garnozo.phone.bus.BusManager;
import com.garnozo.phone.util.ToastUtil;

public class VideoPhotoFragment extends DeviceChangeStatusFragment implements
		View.OnClickListener {

	private LinearLayout carContainer;

	private LinearLayout phoneContainer;

	private LinearLayout fenceContainer;
	
	/**
	 * Stays null if the host activity is not a HomeActivity, and is then passed as null to
	 * BusManager.getInstance and to the toast call.
	 */
	private HomeActivity homeActivity;

	/**
	 * Written by the device callbacks and by each car click; only the car click reads it.
	 */
	private DeviceBean device;

	private BusManager deviceManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_video_photo_show,
				container, false);
		// initManager must run before any click can reach deviceManager. Both calls repeat on
		// every view inflation.
		initManager();
		bindViews(view);
		return view;
	}

	private void initManager() {
		if (getActivity() instanceof HomeActivity) {
			homeActivity = (HomeActivity) getActivity();
		}

		deviceManager = BusManager.getInstance(homeActivity);
	}

	/**
	 * The findViewById results are cast and used without null checks, so the inflated layout must
	 * contain all three ids.
	 */
	private void bindViews(View view) {
		phoneContainer = (LinearLayout) view
				.findViewById(R.id.container_list_video_photo_with_phone);
		phoneContainer.setOnClickListener(this);

		carContainer = (LinearLayout) view
				.findViewById(R.id.container_list_video_photo_with_car);
		carContainer.setOnClickListener(this);
		
		fenceContainer = (LinearLayout) view.findViewById(R.id.container_message_electrical_fence);
		fenceContainer.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.container_list_video_photo_with_phone:
			Intent phoneIntent = new Intent();
			phoneIntent.putExtra("type_file_address", 3);
			phoneIntent.setAction("com.garnozo.FILES_IN_CAR");
			startActivity(phoneIntent);
			break;
		case R.id.container_list_video_photo_with_car:
			// The device is read fresh from deviceManager on each click. With none connected, the
			// click stops with a toast and starts nothing.
			device = deviceManager.getCurrentDevice();
			if (device == null) {
				ToastUtil.showToastOnUiThread(homeActivity, homeActivity,
						getResources().getString(R.string.text_no_connet_device));
				return;
			}
			Intent carIntent = new Intent();
			carIntent.putExtra("type_file_address", 2);
			carIntent.setAction("com.garnozo.FILES_IN_CAR");
			startActivity(carIntent);
			break;
		case R.id.container_message_electrical_fence:
			Intent intent = new Intent();
			intent.setAction("com.garnozo.EXECPTION_FENCE_MESSAGE");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDeviceUpdated(DeviceBean device) {
		// Drops the cached device instead of storing the argument. Since the car click reloads the
		// device anyway, this does not change what the click sees.
		this.device = null;
	}

	@Override
	public void onDeviceStatusChanged(DeviceBean device) {
		this.device = device;
	}

	@Override
	public void onDeviceConnected(DeviceBean device) {

	}

	@Override
	public void onDeviceDisconnected(DeviceBean device) {

	}

}
