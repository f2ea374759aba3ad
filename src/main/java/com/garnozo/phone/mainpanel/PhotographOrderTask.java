/*
 * A flow-notice dialog used by DeviceControlFragment's photograph tap. The fragment calls
 * readNotifyState on it to decide whether to send at once, and its onConfirm shows the success
 * toast and sends the raw photograph command.
 */
package com.garnozo.phone.mainpanel;

import android.content.Context;

import com.garnozo.phone.R;
import com.garnozo.phone.dialog.FlowNotifyDialog;
import com.garnozo.phone.util.ToastUtil;

/** 拍照指令的选择 **/
class PhotographOrderTask extends FlowNotifyDialog {

    final DeviceControlFragment outerFragment;

    PhotographOrderTask(final DeviceControlFragment outerFragment, final Context context) {
        super(context);
        this.outerFragment = outerFragment;
    }

    @Override
    public void onConfirm() {
        ToastUtil.showToastOnUiThread(outerFragment.homeActivity, outerFragment.homeActivity,
                outerFragment.homeActivity.getResources().getString(R.string.photograph_order_success));
        outerFragment.sendPhotographCommand();
    }

}
