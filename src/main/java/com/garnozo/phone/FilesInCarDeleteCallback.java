/*
 * Relays delete status for files on the car device to the screen's handler. Type 0 becomes message
 * 0 (success) and type 1 becomes message 1 (failure); any other type is only logged.
 */
package com.garnozo.phone;

import com.garnozo.phone.transfer.listener.StateListener;
import com.garnozo.phone.util.LogUtils;

class FilesInCarDeleteCallback implements StateListener {

	final FilesInCarActivity activity;

	FilesInCarDeleteCallback(FilesInCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStatusChanged(int type) {
		LogUtils.infoWithTag("FilesInCarActivity", "deletestatus:" + type);
		switch (type) {
		case 0: // 成功
			activity.fileHandler.sendEmptyMessage(0);
			break;
		case 1: // 失败
			activity.fileHandler.sendEmptyMessage(1);
			break;
		}
	}
}
