/*
 * Click handler that only dismisses the clicked dialog, so no owner callback and no preference
 * write follows this button.
 */
package com.garnozo.phone.dialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final FlowNotifyDialog owner;
	CancelClickListener(FlowNotifyDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
