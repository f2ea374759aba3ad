/*
 * Network check behind the phone-upgrade choice; it reaches the OTA activity through
 * ManualUpgradeListener and ShowUpgradeDialogRunnable, and picks a branch from the reported
 * network type.
 */
package com.garnozo.phone;

import android.content.Context;

import com.garnozo.phone.util.NetworkChecker;
import com.garnozo.phone.util.ToastUtil;

class NetworkStatusListener extends NetworkChecker {

    final ManualUpgradeListener owner;

    NetworkStatusListener(ManualUpgradeListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onNetworkType(int network) {
        // -1 toasts that there is no connection; 0 asks the activity to show its data usage
        // warning instead of downloading; 1 starts the background download, but only when an
        // update response is stored. Other values do nothing.
        switch (network) {
            case -1:
                ToastUtil.showLongToastOnUiThread(owner.owner.activity, owner.owner.activity, owner.owner.activity.getResources()
                        .getString(R.string.network_no_connect));
                break;
            case 0:
                owner.owner.activity.showDataUsageWarning();
                break;
            case 1:
                if (owner.owner.activity.updateResponse != null) {
                    owner.owner.activity.startBackgroundDownload(owner.owner.activity.updateResponse);
                }
                break;
        }
    }
}
