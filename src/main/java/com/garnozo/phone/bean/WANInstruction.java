/*
 * Extends InstructionRequest with a device bean and an identify string, and uses them to toast why
 * an instruction type cannot run. Toast first checks whether a device is present, then whether
 * identify is empty. Within each of those states, getType() chooses between the not-logged-in and
 * the no-connected-device message, and unlisted types show nothing. Every message goes through
 * ToastUtil on the parent activity's UI thread.
 */
package com.garnozo.phone.bean;

import android.app.Activity;
import android.content.Context;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bussiness.bean.InstructionRequest;
import com.garnozo.phone.R;
import com.garnozo.phone.util.ToastUtil;

public class WANInstruction extends InstructionRequest {
	
	/**
	 * Null means no device; this is the first test in Toast and splits its two main branches.
	 */
	private DeviceBean mDeviceBean;
	
	/**
	 * An empty string marks the not-logged-in case. A null value never equals "", so it follows
	 * the non-empty paths.
	 */
	private String mIdentify;
	
	public WANInstruction() {
		super();
	}

	public WANInstruction(DeviceBean deviceBean, String Identify) {
		super();
		this.mDeviceBean = deviceBean;
		this.mIdentify = Identify;
	}

	public void Toast(Activity parent, Context context) {
		if (mDeviceBean != null) {
			// With a device, only an empty identify produces a toast, and shutdown is excluded.
			// Example: type park_monitor with identify "" shows text_no_login, while type Mute
			// shows nothing here.
			if (("".equals(this.mIdentify)) && (!"shutdown".equals(getType()))) {
				// Type matching is exact and case-sensitive, so "mute" would not match "Mute".
				if ("park_monitor".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(R.string.text_no_login));
				} else if ("electrical_fence".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(R.string.text_no_login));
				} else if ("running_track".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(R.string.text_no_login));
				} else if ("location_impower".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(R.string.text_no_login));
				}
			}
		} else {
			// With no device and an empty identify, Mute, brightess and volume report no connected
			// device. Shutdown, park_monitor, electrical_fence, running_track, location_impower,
			// Navigation and Photograph report not logged in.
			if ("".equals(mIdentify)) {
				// 未登录 未连接
				if ("Mute".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(
									R.string.text_no_connet_device));
				} else if ("shutdown".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(R.string.text_no_login));
				} else if ("park_monitor".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(R.string.text_no_login));
				} else if ("electrical_fence".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(R.string.text_no_login));
				} else if ("running_track".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(R.string.text_no_login));
				} else if ("location_impower".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(R.string.text_no_login));
				} else if ("Navigation".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(R.string.text_no_login));
				} else if ("Photograph".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(R.string.text_no_login));
				} else if ("brightess".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(
									R.string.text_no_connet_device));
				} else if ("volume".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(
									R.string.text_no_connet_device));
				}
			} else {
				// With no device but a non-empty identify, only Mute, brightess and volume get the
				// no-connected-device toast; any other type shows nothing.
				if ("Mute".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(
									R.string.text_no_connet_device));
				} else if ("brightess".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(
									R.string.text_no_connet_device));
				} else if ("volume".equals(getType())) {
					ToastUtil.showToastOnUiThread(parent, context, context
							.getResources().getString(
									R.string.text_no_connet_device));
				}
			}
		}
	}

}
