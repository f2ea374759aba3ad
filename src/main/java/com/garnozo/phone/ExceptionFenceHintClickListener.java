/*
 * Tapping an exception-fence row only shows the left_slid_has_more string as a long toast. The
 * row's actions are reached through its swipe menu instead.
 */
package com.garnozo.phone;

import android.view.View;
import android.widget.AdapterView;

import com.garnozo.phone.util.ToastUtil;

class ExceptionFenceHintClickListener implements AdapterView.OnItemClickListener {

	final ExceptionFenceMessageShowActivity activity;

	ExceptionFenceHintClickListener(ExceptionFenceMessageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ToastUtil.showLongToastOnUiThread(activity, activity,
				activity.getResources().getString(R.string.left_slid_has_more));
	}

}
