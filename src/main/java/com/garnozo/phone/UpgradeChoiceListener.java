/*
 * Handles the device-upgrade button, with mode choosing how. Mode 0 copies URL, file name and
 * device ID from the activity's stored update response into an OTA confirm instruction, sends it
 * through the device manager and toasts that the command was sent. Mode 1 passes the response to
 * requestOtaUpgrade.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

import com.garnozo.bussiness.bean.OTAUpdateComfirmInstruction;
import com.garnozo.phone.util.ToastUtil;

class UpgradeChoiceListener implements DialogInterface.OnClickListener {

    final ShowUpgradeDialogRunnable owner;
    private final int mode;

    UpgradeChoiceListener(ShowUpgradeDialogRunnable owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Modes other than 0 and 1 do nothing. Mode 0 reads updateResponse without a null check,
        // so the response has to be set before this button can be pressed.
        switch (mode) {
            case 0:
                OTAUpdateComfirmInstruction bean = new OTAUpdateComfirmInstruction();
                bean.setURL(owner.activity.updateResponse.getURL());
                bean.setFileName(owner.activity.updateResponse.getFileName());
                bean.setDeviceID(owner.activity.updateResponse.getDeviceID());
                owner.activity.deviceManager.sendRequest(bean);
                ToastUtil.showToastOnUiThread(owner.activity, owner.activity, "升级命令已经发出！");
                break;
            case 1:
                owner.activity.requestOtaUpgrade(owner.activity.updateResponse);
                break;
        }
    }
}
