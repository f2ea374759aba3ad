package com.garnozo.phone.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Runs off the UI thread. A parsed reply goes to the handler as message 0 with the update info. A
 * failed request clears the guard and posts the dialog dismissal and toast to the main looper,
 * because Toast and dialogs need that thread.
 */
class UpdateCheckRunnable implements Runnable {
	final AppUpdater updater;

	UpdateCheckRunnable(AppUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		boolean blnUpdate = updater.checker.checkForUpdate();
		if (blnUpdate) {
			Message msg = updater.handler.obtainMessage();
			if (updater.checker.getUpdateInfo() != null) {
				msg.obj = updater.checker.getUpdateInfo();
				msg.what = 0;
				updater.handler.sendMessage(msg);
			}
		} else {
			updater.checking = false;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (updater.checkDialog != null) {
						updater.checkDialog.dismiss();
					}
					if (!updater.silent) {
						// The check got no answer: the latest-version case is UpdateHandler's.
						Toast.makeText(updater.context, "网络异常，请检查网络！",
								Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}
}
