/*
 * Dismisses a ProgressPopup when a touch is released above the top of its pop_layout view in
 * content view coordinates, and consumes every touch.
 */
package com.garnozo.phone.popup;

import android.view.MotionEvent;
import android.view.View;

import com.garnozo.phone.R;

class ProgressTouchListener implements View.OnTouchListener {
	final ProgressPopup popup;

	ProgressTouchListener(ProgressPopup popup) {
		this.popup = popup;
	}

	public boolean onTouch(View v, MotionEvent event) {
		int height = popup.contentView.findViewById(
				R.id.pop_layout).getTop();
		int y = (int) event.getY();
		// With the panel top at 300, lifting at y 120 dismisses and lifting at 350 does not; move
		// events are ignored.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popup.dismiss();
			}
		}
		return true;
	}
}
