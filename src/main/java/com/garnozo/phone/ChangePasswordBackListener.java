/*
 * Back-arrow click handler that only finishes ChangePasswordActivity, returning to the screen
 * below it.
 */
package com.garnozo.phone;

import android.view.View;

class ChangePasswordBackListener implements View.OnClickListener {
	final ChangePasswordActivity activity;

	ChangePasswordBackListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
