/*
 * A FlowNotifyDialog whose confirm action starts NavigationActivity through the fragment, with
 * homeActivity as the intent's context. It makes no network check of its own, unlike
 * NavigationOrderCallback.
 */
package com.garnozo.phone.mainpanel;

import android.content.Context;
import android.content.Intent;

import com.garnozo.phone.NavigationActivity;
import com.garnozo.phone.dialog.FlowNotifyDialog;

class OpenNavigationAction extends FlowNotifyDialog {
    final DeviceControlFragment fragment;

    OpenNavigationAction(DeviceControlFragment fragmentVar, Context context) {
        super(context);
        this.fragment = fragmentVar;
    }

    @Override
    public void onConfirm() {
        // 打开车载导航
        Intent intent = new Intent(fragment.homeActivity, NavigationActivity.class);
        fragment.startActivity(intent);
    }
}
