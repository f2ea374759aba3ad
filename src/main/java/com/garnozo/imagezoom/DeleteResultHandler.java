/*
 * Receives the delete status that DeleteStateListener posts as msg.what and updates
 * ImageShowInCarActivity from it.
 */
package com.garnozo.imagezoom;

import android.os.Handler;
import android.os.Message;

import com.garnozo.phone.util.ToastUtil;

/**
 * Closes the progress dialog; a deleted picture also closes the screen.
 */
class DeleteResultHandler extends Handler {
	final ImageShowInCarActivity activity;
	DeleteResultHandler(ImageShowInCarActivity shower) {
		this.activity = shower;
	}
	@Override
	public void handleMessage(Message msg) {
		// The dialog is dismissed for every code, including codes that neither case handles.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		switch (msg.what) {
		case 0:
			ToastUtil.showToastOnUiThread(activity, activity, "删除成功！");
			// Only success closes the screen, since the picture shown no longer exists.
			activity.finish();
			break;
		case 1:
			ToastUtil.showToastOnUiThread(activity, activity, "删除失败！");
			break;
		}
	}
}
