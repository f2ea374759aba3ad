/*
 * Parses socket replies for the park monitor file list. A reply with msgtype 1, action 1 and
 * devicetype 1 flags the lifecycleListener timed out; for business code 262145 it refreshes
 * fileList through the handler on success, then dismisses the loading dialog and toasts the
 * reply's description.
 */
package com.garnozo.phone;

import com.google.gson.Gson;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.bean.ParkMonitorFileInfoResult;
import com.garnozo.socket.callback.StringCallback;

class ParkMonitorFileShowResultCallback implements StringCallback {
    final ParkMonitorFileShow fileShow;

    ParkMonitorFileShowResultCallback(ParkMonitorFileShow fileShow) {
        this.fileShow = fileShow;
    }

    @Override
    public void onResult(String result) {
        BusinessResultInfo businessResultInfo = new Gson().fromJson(result, BusinessResultInfo.class);
        int msgType = businessResultInfo.getMsgtype();

        // Replies with msgtype 2, and any msgtype other than 1, are left unhandled.
        if (msgType == 2) {

        } else if (msgType == 1) {
            if (businessResultInfo.getAction() != 1) {
                return;
            }
            if (businessResultInfo.getDevicetype() != 1) {
                return;
            }
            fileShow.lifecycleListener.setTimedOut(true);
            switch (businessResultInfo.getBusinesscode()) {
                case 262145:
                    ParkMonitorFileInfoResult fileInfoResult = new Gson().fromJson(businessResultInfo.getContext(), ParkMonitorFileInfoResult.class);

                    // Only status 0 replaces the list; on any other status the old entries remain,
                    // yet the dialog is still dismissed and the description toasted.
                    if (fileInfoResult.getStatus() == 0) {
                        fileShow.fileList.clear();
                        fileShow.fileList.addAll(fileInfoResult.getFileList());
                        fileShow.handler.sendEmptyMessage(0);
                    }
                    fileShow.loadingDialog.dismiss();
                    ToastUtil.showToastOnUiThread(fileShow, fileShow.getApplicationContext(), fileInfoResult.getDescription());
                    break;
            }
        }
    }
}
