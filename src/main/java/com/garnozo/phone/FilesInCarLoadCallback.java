/*
 * Forwards file-list results to the screen's handler. A loaded list is sent as message 3 with the
 * list in obj, while onCount is treated as a load failure and sent as message 4.
 */
package com.garnozo.phone;

import android.os.Message;

import com.garnozo.bean.FileBean;
import com.garnozo.phone.transfer.listener.FileListListener;
import com.garnozo.phone.util.LogUtils;

import java.util.ArrayList;

class FilesInCarLoadCallback implements FileListListener {

	final FilesInCarActivity activity;

	FilesInCarLoadCallback(FilesInCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFilesLoaded(int type, ArrayList<FileBean> files) {
		// files must not be null here, or the toString call throws.
		LogUtils.infoWithTag("FilesInCarActivity", files.toString());
		Message msg = new Message();
		msg.what = 3;
		msg.obj = files;
		activity.fileHandler.sendMessage(msg);
	}

	@Override
	public void onCount(int type) {
		// 获取数据失败
		activity.fileHandler.sendEmptyMessage(4);
	}
}
