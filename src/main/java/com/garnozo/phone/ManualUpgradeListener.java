/*
 * Handles the dialog's phone-upgrade button by creating a NetworkStatusListener on the activity's
 * context; that listener's onNetworkType decides what happens next.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

class ManualUpgradeListener implements DialogInterface.OnClickListener {

    final ShowUpgradeDialogRunnable owner;
    ManualUpgradeListener(ShowUpgradeDialogRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new NetworkStatusListener(this, owner.activity);
    }
}
