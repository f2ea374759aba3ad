package com.garnozo.phone.dialog;

import android.app.Dialog;
import android.content.Context;

import com.garnozo.phone.util.NetworkChecker;

class FlowCheckTask extends NetworkChecker {
	final FlowNotifyDialog owner;
	// The check runs after readNotifyState has dropped owner.dialog, so the dialog is kept here.
	final Dialog dialog;
	FlowCheckTask(FlowNotifyDialog owner, Context context) {
		super(context);
		this.owner = owner;
		this.dialog = owner.dialog;
	}

	@Override
	public void onNetworkType(int type) {
		// Shows only for type 0 while notifications are off and a dialog exists.
		if (type == 0 && !owner.notifyEnabled) {
			if (null != dialog) {
				dialog.show();
			}
		}
	}
}
