package com.garnozo.phone.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.garnozo.phone.bean.VersionUpdateInfo;

/**
 * Handles only message 0 from UpdateCheckRunnable. The status is turned into text, so 0 becomes
 * "0". Every branch clears the guard and dismisses any check dialog. The "latest version" toast
 * appears only when a check dialog exists, so checks started through checkUpdate stay quiet. Any
 * other status stores the URL for the download listener and shows the update dialog.
 */
class UpdateHandler extends Handler {
	final AppUpdater updater;

	UpdateHandler(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			VersionUpdateInfo updateInfo = (VersionUpdateInfo) msg.obj;

			updater.status = updateInfo.getStatus() + "";

			if ("0".equals(updater.status)) {
				updater.checking = false;
				if (updater.checkDialog != null) {
					updater.checkDialog.dismiss();
					Toast.makeText(updater.context, "此版本已经是最新版本了！",
							Toast.LENGTH_LONG).show();
				}
			} else if (updater.status == null) {
				updater.checking = false;
				if (updater.checkDialog != null) {
					updater.checkDialog.dismiss();
				}
			} else {
				updater.checking = false;
				if (updater.checkDialog != null) {
					updater.checkDialog.dismiss();
				}
				// 有更新
				updater.downloadUrl = updateInfo.getUrl();
				updater.showUpdateDialog(updateInfo);
			}
		}
	}
}
