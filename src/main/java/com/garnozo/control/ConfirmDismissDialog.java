/*
 * A BaseDialog subclass whose negative-button click only dismisses the dialog. The title, message
 * and button text go straight to BaseDialog, and the creating task is kept in a field.
 */
package com.garnozo.control;

import android.content.Context;
import android.content.DialogInterface;

import com.garnozo.dialog.BaseDialog;

class ConfirmDismissDialog
        extends BaseDialog {
    final BusinessDialogTask task;

    ConfirmDismissDialog(BusinessDialogTask task, Context context, String title, String message, String buttonText) {
        super(context, title, message, buttonText);
        this.task = task;
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
