/*
 * On any message, removes pending what-0 messages from the popup's handler and reapplies the
 * popup's last stored progress.
 */
package com.garnozo.phone.popup;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final ProgressPopup popup;

	ProgressHandler(ProgressPopup popup) {
		this.popup = popup;
	}

	public void handleMessage(Message msg) {
		popup.handler.removeMessages(0);
		popup.applyProgress(popup.progress);
	}
}
