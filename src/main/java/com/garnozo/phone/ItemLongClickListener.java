/*
 * A long press on an item shows a fixed toast and returns false, so the long click is not
 * consumed.
 */
package com.garnozo.phone;

import android.view.View;

import com.garnozo.phone.util.ToastUtil;

class ItemLongClickListener implements View.OnLongClickListener {
    final CarOtaDownLoaderManagerActivity activity;

    ItemLongClickListener(CarOtaDownLoaderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ToastUtil.showLongToastOnUiThread(activity,activity,"item longClick");
        return false;
    }
}
