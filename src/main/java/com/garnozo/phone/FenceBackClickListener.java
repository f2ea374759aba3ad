/*
 * Click handler that closes the electrical fence screen by finishing its activity.
 */
package com.garnozo.phone;

import android.view.View;

class FenceBackClickListener implements View.OnClickListener {

	final ElecticalFenceActivity activity;

	FenceBackClickListener(ElecticalFenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
