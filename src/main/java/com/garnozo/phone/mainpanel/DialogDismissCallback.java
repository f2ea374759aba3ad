/*
 * Dismiss listener that calls setTimedOut(true) on the fragment's deviceStateListener however the
 * dialog closes, the same call ServerMessageListener makes when a device reply arrives.
 */
package com.garnozo.phone.mainpanel;

import android.content.DialogInterface;

class DialogDismissCallback implements DialogInterface.OnDismissListener {
    final DeviceControlFragment fragment;

    DialogDismissCallback(DeviceControlFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.deviceStateListener.setTimedOut(true);
    }
}
