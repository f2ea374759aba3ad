/*
 * Handles the cancel button of the upgrade choice dialog that ShowUpgradeDialogRunnable builds, by
 * dismissing that dialog and doing nothing else.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final ShowUpgradeDialogRunnable owner;

    CancelClickListener(ShowUpgradeDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消操作
        dialog.dismiss();

    }
}
