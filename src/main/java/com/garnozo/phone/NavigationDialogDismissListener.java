/*
 * Dialog button handler that just dismisses the dialog; the click does not use the navigation
 * activity it holds.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class NavigationDialogDismissListener implements DialogInterface.OnClickListener {
    final NavigationActivity activity;

    NavigationDialogDismissListener(
            NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
