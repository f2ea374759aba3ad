package com.garnozo.imagezoom;

import com.garnozo.phone.transfer.listener.StateListener;

/**
 * Passes the delete result (0 deleted, 1 failed) to the activity's handler as the message code.
 */
class DeleteStateListener implements StateListener {
	final ImageShowInCarActivity activity;
	DeleteStateListener(ImageShowInCarActivity shower) {
		this.activity = shower;
	}
	@Override
	public void onStatusChanged(int status) {
		activity.deleteHandler.sendEmptyMessage(status);
	}
}
