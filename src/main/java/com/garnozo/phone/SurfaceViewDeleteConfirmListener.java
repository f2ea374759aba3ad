/*
 * Confirm-delete listener for the player screen: it asks deviceManager to delete the current file
 * and shows a progress dialog.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

import com.garnozo.phone.util.LogUtils;
import com.garnozo.phone.util.ProgressDialogs;

import java.util.ArrayList;

class SurfaceViewDeleteConfirmListener implements DialogInterface.OnClickListener {
    final SurfaceViewActivity activity;

    SurfaceViewDeleteConfirmListener(SurfaceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A one-element list holding currentFile, so the logged size is 1.
        ArrayList list = new ArrayList<>();
        list.add(activity.currentFile);
        LogUtils.infoWithTag("SurfaceViewActivity", "   <FileBean> list:" + list.size());
        activity.deviceManager.deleteFiles(list, activity.deviceBean, activity.downloadListener);
        // This dialog replaces activity.progressDialog, the field SurfaceViewDeleteHandler
        // dismisses.
        activity.progressDialog = ProgressDialogs.createMessageDialog(activity, "正在删除视频中！");
        activity.progressDialog.show();
    }
}
