/*
 * Dialog button handler that only dismisses the dialog; the click itself never reads the
 * navigation activity it holds.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final NavigationActivity activity;

    DialogDismissClickListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
