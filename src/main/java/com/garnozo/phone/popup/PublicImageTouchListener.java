package com.garnozo.phone.popup;

import android.view.MotionEvent;
import android.view.View;

import com.garnozo.phone.R;

/**
 * Dismisses a PublicImagePopup when a touch is released above the top of the image itself, and
 * consumes every touch.
 */
class PublicImageTouchListener implements View.OnTouchListener {
	final PublicImagePopup popup;

	PublicImageTouchListener(PublicImagePopup popup) {
		this.popup = popup;
	}

	public boolean onTouch(View v, MotionEvent event) {
		int height = popup.contentView.findViewById(R.id.iv_help_intruduce_content)
				.getTop();
		int y = (int) event.getY();
		// With the image top at 180, lifting at y 90 closes the popup and lifting on the image at
		// 300 does not.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < height) {
				popup.dismiss();
			}
	}
		return true;
}
}
