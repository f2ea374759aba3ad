/*
 * Handles file-list messages for the car files screen. Messages 0 and 1 report a delete's success
 * or failure and close the delete dialog, and message 0 also reloads the list from the device
 * manager. Message 3 shows a loaded list, and message 4 reports a load failure.
 */
package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.garnozo.bean.FileBean;
import com.garnozo.phone.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class FilesInCarHandler extends Handler {

	final FilesInCarActivity activity;

	FilesInCarHandler(FilesInCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ToastUtil.showToastOnUiThread(activity, activity, "删除成功！");
			// 删除成功，刷新UI—删除文件
			activity.deleteProgressDialog.dismiss();

			// 刷新列表内容
			ArrayList<FileBean> files = activity.deviceManager.getFileList();
			showFiles(files);
			break;

		case 1:
			ToastUtil.showToastOnUiThread(activity, activity, "删除失败！");
			activity.deleteProgressDialog.dismiss();
			break;
		case 3:
			activity.loadingDialog.dismiss();
			// msg.obj holds the list FilesInCarLoadCallback attached; this cast is unchecked.
			showFiles((List<FileBean>) msg.obj);
			break;
		case 4:
			// 获取数据失败
			activity.loadingDialog.dismiss();
			ToastUtil.showLongToastOnUiThread(activity, activity, "获取数据失败，请重试！！");
			break;
		default:
			break;
		}
	}

	/** Shows the list, or the no-file tip when it is empty. */
	private void showFiles(List<FileBean> files) {
		// The activity's fileList is set to the same list the adapter receives, so both refer to
		// the same rows.
		activity.fileList = files;
		if (files.size() == 0) {
			activity.noFileTip.setVisibility(View.VISIBLE);
		} else {
			activity.noFileTip.setVisibility(View.GONE);
		}
		activity.fileAdapter.setFiles(files);
	}
}
