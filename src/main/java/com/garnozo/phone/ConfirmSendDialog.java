/*
 * Confirmation dialog for pushing a finished download to the connected device. The negative button
 * builds an OTAUpdateComfirmInstruction from the bean at the stored position and sends it through
 * activity.sessionManager, while the positive button only dismisses the dialog.
 */
package com.garnozo.phone;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.garnozo.bussiness.bean.OTAUpdateComfirmInstruction;
import com.garnozo.phone.bean.OtaDownFromPhoneBean;
import com.garnozo.phone.dialog.ConfirmDialog;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.util.NetworkUtil;

class ConfirmSendDialog extends ConfirmDialog {
    final CarOtaDownLoaderManagerActivity activity;
    /**
     * Index into activity.finishedBeans, fixed when the dialog is built.
     */
    private final int position;

    ConfirmSendDialog(CarOtaDownLoaderManagerActivity activity, Context context, String title, String msg, int position) {
        super(context, title, msg);
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {//发送推送到车机命令
        OTAUpdateComfirmInstruction comfirmInstruction = new OTAUpdateComfirmInstruction();
        // With an empty finishedBeans the instruction is still sent, just without file name, device ID
        // or URL.
        if (activity.finishedBeans.size() != 0) {
            // position must still be a valid index into finishedBeans when the button is clicked;
            // it is not checked against the current size.
            comfirmInstruction.setFileName(activity.finishedBeans.get(position).getFileName());
            comfirmInstruction.setDeviceID(activity.finishedBeans.get(position).getDeviceID());

            String uri = "http://" + NetworkUtil.getInstance().getIpAddress() + ":9999/OTAUpdate-" + activity.finishedBeans.get(position).getDeviceID();
            Log.i("aa", "" + uri);
            comfirmInstruction.setURL(uri);
        }

        activity.sessionManager.sendRequest(comfirmInstruction);
        // The toast follows the send call directly; no reply is awaited here.
        ToastUtil.showToastOnUiThread(activity, activity, "推送命令已发出");
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
