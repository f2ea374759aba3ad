/*
 * When a fence request times out, closes whichever of the delete and load dialogs exist and shows
 * the connect_timeout string as a toast.
 */
package com.garnozo.phone;

import android.util.Log;

import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ToastUtil;

class FenceTimeoutCallback extends TimeoutCounter {

	final ElecticalFenceActivity activity;

	FenceTimeoutCallback(ElecticalFenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeout() {
		Log.i("1", "timeout");
		// Each dialog is null-checked separately, since either may not have been created yet.
		if (activity.m_deleteDialog != null) {
			activity.m_deleteDialog.dismiss();
		}
		if (activity.m_loadDialog != null) {
			activity.m_loadDialog.dismiss();
		}
		ToastUtil.showToastOnUiThread(activity, activity.getApplicationContext(),
				activity.getResources().getString(R.string.connect_timeout));
	}

}
