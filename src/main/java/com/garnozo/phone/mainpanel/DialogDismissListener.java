/*
 * Button listener that closes the dialog and does nothing else, so choosing this button leaves all
 * fragment state unchanged.
 */
package com.garnozo.phone.mainpanel;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final DeviceControlFragment fragment;

    DialogDismissListener(DeviceControlFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
