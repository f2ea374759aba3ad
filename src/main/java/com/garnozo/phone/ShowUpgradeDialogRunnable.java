/*
 * Builds and shows the upgrade choice dialog when run. Device upgrade goes to
 * UpgradeChoiceListener with the stored mode, phone upgrade goes to ManualUpgradeListener's
 * network check, and cancel just dismisses.
 */
package com.garnozo.phone;

import android.app.AlertDialog;

class ShowUpgradeDialogRunnable implements Runnable {

    final OtaIntroduceActivity activity;
    private final int mode;

    ShowUpgradeDialogRunnable(OtaIntroduceActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Each button listener receives this runnable and reaches the activity, and its
        // updateResponse, through the activity field.
        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_launcher_default)
                .setTitle("设备升级确认").setMessage("请选择一项进行操作！")
                .setNegativeButton("设备升级", new UpgradeChoiceListener(this, mode))
                .setNeutralButton("手机升级", new ManualUpgradeListener(this))
                .setPositiveButton("取消", new CancelClickListener(this)).create()
                .show();
    }
}
