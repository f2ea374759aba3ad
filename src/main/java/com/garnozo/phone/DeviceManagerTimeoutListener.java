/*
 * Timeout callback for DeviceManagerActivity requests. It toasts the connect-timeout string and
 * dismisses each of the four request dialogs that exists, whichever request was pending.
 */
package com.garnozo.phone;

import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ToastUtil;

class DeviceManagerTimeoutListener extends TimeoutCounter {
	final DeviceManagerActivity activity;

	DeviceManagerTimeoutListener(DeviceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeout() {
		ToastUtil.showToastOnUiThread(activity, activity,
				activity.getResources().getString(R.string.connect_timeout));
		// The null checks cover dialogs the activity has not created yet.
		if (activity.bindDialog != null) {
			activity.bindDialog.dismiss();
		}
		if (activity.activateDialog != null) {
			activity.activateDialog.dismiss();
		}
		if (activity.unbindDialog != null) {
			activity.unbindDialog.dismiss();
		}
		if(activity.loadDialog!=null){
			activity.loadDialog.dismiss();
		}
	}
}
