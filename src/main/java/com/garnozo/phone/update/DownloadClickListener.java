package com.garnozo.phone.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import com.garnozo.phone.R;
import com.garnozo.phone.service.DownloadAPKService;
import com.garnozo.util.StorageUtil;

/**
 * Passes the download URL and save directory to the service as extras. It starts the service and
 * then binds it, and the bind makes UpdateConnection begin the download. Only for status "2" does
 * this show the progress dialog and register ProgressReceiver for the app's progress broadcasts.
 * The receiver is not exported, so other apps cannot deliver to it. For other statuses, this code
 * shows no progress UI.
 */
class DownloadClickListener implements DialogInterface.OnClickListener { // 点击事件：下载
	final AppUpdater updater;
	private final String status;

	DownloadClickListener(AppUpdater updater, String currentStatus) {
		this.updater = updater;
		this.status = currentStatus;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		updater.updateDialog.dismiss();
		Intent intent = new Intent(updater.context, DownloadAPKService.class);
		intent.putExtra("downUrl", updater.downloadUrl);

		intent.putExtra("savePath",
				StorageUtil.getDownloadDirPath(updater.context));
		updater.context.startService(intent);
		updater.context.bindService(intent, updater.connection,
				Context.BIND_AUTO_CREATE); // 和服务进行绑定
		if (status.equals("2")) { // Force
			AppUpdater.downloadDialog.show();
			AppUpdater.downloadDialog.setName(updater.context.getResources()
					.getString(R.string.tip_apk_download));
			updater.receiver = new AppUpdater.ProgressReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.garnozo.BroadecastReciever.progress.update");
			updater.context.registerReceiver(updater.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}
	}
}
