/*
 * Confirm dialog for an over-the-air download: the negative button starts downloading the
 * activity's currentBean, and the positive button only dismisses.
 */
package com.garnozo.phone;

import android.content.Context;
import android.content.DialogInterface;

import com.garnozo.phone.dialog.ConfirmDialog;

class CarOtaDownLoaderConfirmDialog extends ConfirmDialog {
    final CarOtaDownLoaderManagerActivity activity;

    CarOtaDownLoaderConfirmDialog(CarOtaDownLoaderManagerActivity activity, Context context, String title, String downloadInfo, String positiveOp, String negativeOp) {
        super(context, title, downloadInfo, positiveOp, negativeOp);
        this.activity = activity;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {
        // With no currentBean selected the click does nothing, and this handler never dismisses
        // the dialog itself.
        if (activity.currentBean != null) {
            activity.startDownload(activity.currentBean);
        }
    }
}
