/*
 * Dialog button listener whose only action is to dismiss its dialog, which also fires any
 * OnDismissListener set on that dialog.
 */
package com.garnozo.phone.mainpanel;

import android.content.DialogInterface;

/**
 * 取消 隐藏dialog
 * 
 */
class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final DeviceControlFragment fragment;

    DialogDismissClickListener(DeviceControlFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
