/*
 * Dialog button listener that shows the shutdown_order_success toast and then calls the fragment's
 * sendBrightnessCommand. The toast appears before anything is sent, whatever the command's
 * outcome.
 */
package com.garnozo.phone.mainpanel;

import android.content.DialogInterface;

import com.garnozo.phone.R;
import com.garnozo.phone.util.ToastUtil;

class ShutdownConfirmListener implements DialogInterface.OnClickListener {
    final DeviceControlFragment fragment;

    ShutdownConfirmListener(DeviceControlFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ToastUtil.showToastOnUiThread(fragment.homeActivity, fragment.homeActivity,
                fragment.homeActivity.getResources().getString(R.string.shutdown_order_success));
        fragment.sendBrightnessCommand();
    }
}
