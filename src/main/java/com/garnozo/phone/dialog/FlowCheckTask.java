/*
 * Network check that shows the owner's dialog when the reported type is 0 and the owner's
 * notifyEnabled flag is false. Any other type does nothing.
 */
package com.garnozo.phone.dialog;

import android.content.Context;

import com.garnozo.phone.util.NetworkChecker;

class FlowCheckTask extends NetworkChecker {
	final FlowNotifyDialog owner;
	FlowCheckTask(FlowNotifyDialog owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onNetworkType(int type) {
		// notifyEnabled is set by readNotifyState just before this task is created.
		if (type == 0 && !owner.notifyEnabled) {
			if (null != owner.dialog) {
				owner.dialog.show();
			}
		}
	}
}
