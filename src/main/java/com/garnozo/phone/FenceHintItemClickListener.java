/*
 * Tapping a fence row only shows the left_slid_has_more string as a long toast. Editing and
 * deleting happen through the row's swipe menu.
 */
package com.garnozo.phone;

import android.view.View;
import android.widget.AdapterView;

import com.garnozo.phone.util.ToastUtil;

class FenceHintItemClickListener implements AdapterView.OnItemClickListener {

	final ElecticalFenceActivity activity;

	FenceHintItemClickListener(ElecticalFenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ToastUtil.showLongToastOnUiThread(activity, activity,
				activity.getResources().getString(R.string.left_slid_has_more));
	}

}
