package com.garnozo.phone.update;

import android.content.DialogInterface;

/**
 * Cancelling the download dialog, for example with the back key, exits the process only when
 * status is "2".
 */
class ExitOnCancelListener implements DialogInterface.OnCancelListener { // 键处理事件
	final AppUpdater updater;

	ExitOnCancelListener(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if ("2".equals(updater.status))
			System.exit(0); // 退出程序
	}
}
