/*
 * A long press on a device row asks for unbind confirmation in a dialog. The confirm listener gets
 * the row position and unbinds the device, while the other button only closes the dialog.
 */
package com.garnozo.phone;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class DeviceUnbindLongClickListener implements AdapterView.OnItemLongClickListener {

	final DeviceManagerActivity activity;

	DeviceUnbindLongClickListener(DeviceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		new AlertDialog.Builder(activity).setIcon(R.drawable.ic_launcher_dialog).setTitle("解绑确认")
				.setMessage("您是否确定解绑设备").setNegativeButton("确定", new UnbindConfirmListener(this, position))
				.setPositiveButton("取消", new UnbindCancelListener(this)).create().show();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}

}
