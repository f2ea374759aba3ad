/*
 * When the flow dialog is cancelled rather than closed by a button, stores false as the 4G notify
 * preference through PrefsStore, using the owner's context.
 */
package com.garnozo.phone.dialog;

import android.content.DialogInterface;

import com.garnozo.phone.util.PrefsStore;

class FlowCancelListener implements DialogInterface.OnCancelListener {
	final FlowNotifyDialog owner;
	FlowCancelListener(FlowNotifyDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		PrefsStore.save4gNotify(false, owner.context);
	}
}
