/*
 * Dialog button listener whose only effect is a toast of R.string.shutdown_order_no_offer. No
 * command is sent, no fragment state changes, and it does not call dismiss itself.
 */
package com.garnozo.phone.mainpanel;

import android.content.DialogInterface;

import com.garnozo.phone.R;
import com.garnozo.phone.util.ToastUtil;

class ShutdownNoOfferListener implements DialogInterface.OnClickListener {
    final DeviceControlFragment fragment;

    ShutdownNoOfferListener(DeviceControlFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ToastUtil.showToastOnUiThread(fragment.homeActivity, fragment.homeActivity,
                fragment.homeActivity.getResources().getString(R.string.shutdown_order_no_offer));
    }
}
