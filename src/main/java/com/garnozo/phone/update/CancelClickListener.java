package com.garnozo.phone.update;

import android.content.DialogInterface;

/**
 * Dismisses the update dialog and clears the check guard. For status "2" it also closes the
 * download dialog and exits the process.
 */
class CancelClickListener implements DialogInterface.OnClickListener { // 点击事件：取消
	final AppUpdater updater;
	private final String status;

	CancelClickListener(AppUpdater updater, String currentStatus) {
		this.updater = updater;
		this.status = currentStatus;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		updater.updateDialog.dismiss();

		updater.checking = false;

		if (status.equals("2")) { // Force

			AppUpdater.downloadDialog.dismiss();

			System.exit(0);

		}
	}
}
