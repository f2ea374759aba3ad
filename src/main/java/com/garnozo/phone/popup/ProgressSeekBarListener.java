/*
 * Forwards every seek bar change, from the user or from setProgress, to the popup. It stores the
 * value in progress for later replay, then calls applyProgress; the start and stop of tracking do
 * nothing.
 */
package com.garnozo.phone.popup;

import android.widget.SeekBar;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ProgressPopup popup;

	ProgressSeekBarListener(ProgressPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		popup.progress = progress;
		popup.applyProgress(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
