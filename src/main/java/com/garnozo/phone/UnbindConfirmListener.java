/*
 * Confirm button of the unbind dialog. It removes the row at the captured position from the active
 * adapter and sends an unbind request for that device. It then hides the unbound list, shows the
 * no-active-device view and closes the dialog.
 */
package com.garnozo.phone;

import android.content.DialogInterface;
import android.view.View;

import com.garnozo.socket.bean.BindDeviceInfo;

class UnbindConfirmListener implements DialogInterface.OnClickListener {
	final DeviceUnbindLongClickListener parent;
	/**
	 * The row position is fixed when the dialog is built, not read again when the button is
	 * pressed.
	 */
	private final int position;

	UnbindConfirmListener(DeviceUnbindLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.activeAdapter.removeDevice(position);
		parent.activity.activeAdapter.notifyDataSetChanged();
		DeviceManagerActivity.requestUnbind(parent.activity,
				((BindDeviceInfo) parent.activity.activeDevices.get(position)).getDeviceID());
		parent.activity.unboundListView.setVisibility(View.GONE);
		parent.activity.containerNoActiveDevice.setVisibility(View.VISIBLE);
		dialog.dismiss();
	}
}
