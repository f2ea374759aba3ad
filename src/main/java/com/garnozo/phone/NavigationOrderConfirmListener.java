/*
 * Confirm handler that sends a chosen place to the car. It closes the search list dialog if that
 * is open, then delivers the address either through deviceManager or through the activity's
 * sendAddressToDevice.
 */
package com.garnozo.phone;

import android.content.DialogInterface;

import com.garnozo.phone.map.PlaceInfo;
import com.garnozo.phone.util.ToastUtil;

class NavigationOrderConfirmListener implements DialogInterface.OnClickListener {
    final NavigationActivity activity;
    private final PlaceInfo address;
    private final String message;

    NavigationOrderConfirmListener(NavigationActivity activity,
                                   String message,
                                   PlaceInfo address) {
        this.activity = activity;
        this.message = message;
        this.address = address;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The null check covers a search list dialog that was never created.
        if (activity.searchListDialog != null && activity.searchListDialog.isShowing()) {
            activity.searchListDialog.dismiss();
        }
        // Link status 1 pushes directly through deviceManager. Otherwise, or with no device bean,
        // the address goes through the server.
        if (activity.deviceBean == null || activity.deviceBean.getLinkStatus() != 1) {
            activity.sendAddressToDevice(address);
        } else {
            ToastUtil.showLongToastOnUiThread(activity, activity.getApplicationContext(),
                    "已经向您的爱车推送了:" + message);
            // On the direct path, a toast with the message is shown first and the pager is hidden
            // afterwards; the other path shows neither.
            activity.deviceManager.sendNavigation(address);
            activity.setPagerVisible(false);
        }
    }
}
