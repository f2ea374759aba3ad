package com.garnozo.imagezoom;

import android.content.DialogInterface;

import com.garnozo.bean.DeviceBean;
import com.garnozo.bean.FileBean;
import com.garnozo.phone.mainpanel.DeviceControlFragment;
import com.garnozo.phone.util.ProgressDialogs;

import java.util.ArrayList;

/**
 * Handles the confirm button of the delete dialog: it starts the delete, hides the menu, and shows
 * a progress dialog until deleteCallback responds.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {//确定删除
	DeleteConfirmListener(ImageShowInCarActivity shower) {
		this.activity = shower;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		ArrayList<FileBean> reqJsons = new ArrayList<FileBean>();
		DeviceBean dvrdevice ;
		// With no remote file, the activity's own file and device are used. Otherwise the shared
		// recordFile and the manager's current device are used.
		if (activity.remoteFile == null) {
			reqJsons.add(activity.currentFile);
			dvrdevice = activity.device;
		}else {
			reqJsons.add(DeviceControlFragment.recordFile);
			dvrdevice = activity.deviceManager.getCurrentDevice();
		}
		activity.fileOperator.deleteFiles(reqJsons, dvrdevice, activity.deleteCallback);
		activity.setMenuVisible(false);
		activity.progressDialog = ProgressDialogs.createMessageDialog(activity, "正在删除照片中！");
		activity.progressDialog.show();
	}
	final ImageShowInCarActivity activity;
}
