/*
 * Delivers the delayed message from TimeoutCounter: what 100 matches TIMEOUT_WHAT, and onTimeout
 * runs only if timedOut is still false.
 */
package com.garnozo.phone.timeout;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {
	final TimeoutCounter owner;
	
	TimeoutHandler(TimeoutCounter owner){
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.what == 100 && !owner.timedOut){
			this.owner.onTimeout();
		}
	}
}
