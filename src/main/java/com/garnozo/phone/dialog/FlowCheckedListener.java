/*
 * Writes the checkbox's new checked state straight to the 4G notify preference through PrefsStore
 * on every change, using the owner's context.
 */
package com.garnozo.phone.dialog;

import android.widget.CompoundButton;

import com.garnozo.phone.util.PrefsStore;

class FlowCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final FlowNotifyDialog owner;
	FlowCheckedListener(FlowNotifyDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PrefsStore.save4gNotify(isChecked, owner.context);
	}
}
