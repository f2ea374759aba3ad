/*
 * On delete confirmation, starts the link timer and sends a delete command for the adapter's
 * selected files. It then toasts whether the command went out, resets the bottom bar and leaves
 * multi-select mode.
 */
package com.garnozo.phone;

import android.content.DialogInterface;
import android.util.Log;

import com.garnozo.phone.util.ToastUtil;

import java.util.ArrayList;

class FilesInCarDeleteConfirmListener implements DialogInterface.OnClickListener {

	final FilesInCarActivity activity;

	FilesInCarDeleteConfirmListener(FilesInCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The timer starts before the command is sent, so a missing reply is still caught.
		activity.linkCallback.startTimer();

		// 第1步 后台删除文件
		ArrayList files = activity.fileAdapter.getSelectedFiles();
		Log.e("<<<<<<<<<<<<", files.size() + "");

		if (activity.deviceManager.deleteFiles(files, activity.device, activity.dataCallback)) {
			ToastUtil.showToastOnUiThread(activity, activity, "删除指令发出成功！");
			// 第2步更新底部菜单栏
			activity.updateBottomBar(false, activity.addressType, activity.currentType);
			activity.selectHandled = true;

			// The progress dialog opens only when the command was sent; FilesInCarHandler closes
			// it when the delete result arrives.
			activity.deleteProgressDialog.show();
		} else {
			ToastUtil.showToastOnUiThread(activity, activity, "删除指令发出失败！");
			activity.updateBottomBar(false, activity.addressType, activity.currentType);
			activity.selectHandled = true;
		}

		// 第3步退出多选状态
		activity.fileAdapter.setMultiSelect(false);
	}
}
