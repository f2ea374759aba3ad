/*
 * Moves a ProgressPopup's seek bar to 100 and applies 100 directly when the max icon is clicked.
 */
package com.garnozo.phone.popup;

import android.view.View;

class MaxClickListener implements View.OnClickListener {
	final ProgressPopup popup;

	MaxClickListener(ProgressPopup popup) {
		this.popup = popup;
	}

	public void onClick(View v) {
		popup.seekBar.setProgress(100);
		popup.applyProgress(100);
	}
}
