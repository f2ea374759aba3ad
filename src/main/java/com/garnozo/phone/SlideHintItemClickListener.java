/*
 * Tapping a device row only shows the left_slid_has_more string as a long toast. Activate and
 * unbind are reached through the row's swipe menu.
 */
package com.garnozo.phone;

import android.view.View;
import android.widget.AdapterView;

import com.garnozo.phone.util.ToastUtil;

class SlideHintItemClickListener implements AdapterView.OnItemClickListener {

	final DeviceManagerActivity activity;

	SlideHintItemClickListener(DeviceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ToastUtil.showLongToastOnUiThread(activity, activity,
				activity.getResources().getString(R.string.left_slid_has_more));
	}

}
