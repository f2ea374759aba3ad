/*
 * Moves a ProgressPopup's seek bar to 0 and applies 0 directly when the min icon is clicked.
 */
package com.garnozo.phone.popup;

import android.view.View;

class MinClickListener implements View.OnClickListener {
	final ProgressPopup popup;

	MinClickListener(ProgressPopup popup) {
		this.popup = popup;
	}

	public void onClick(View v) {
		popup.seekBar.setProgress(0);
		popup.applyProgress(0);
	}
}
