/*
 * Dismisses a PublicHelpPopup when a touch is released above the top of its included panel, and
 * consumes every touch.
 */
package com.garnozo.phone.popup;

import android.view.MotionEvent;
import android.view.View;

import com.garnozo.phone.R;

class PublicHelpTouchListener implements View.OnTouchListener {
	final PublicHelpPopup popup;

	PublicHelpTouchListener(PublicHelpPopup popup) {
		this.popup = popup;
	}

	public boolean onTouch(View v, MotionEvent event) {
		int height = popup.contentView.findViewById(R.id.include_popup_window)
				.getTop();
		int y = (int) event.getY();
		// Only the release counts: with the panel top at 200, lifting at y 150 closes the popup
		// and lifting at 260 keeps it.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popup.dismiss();
			}
	}
		return true;
}
}
