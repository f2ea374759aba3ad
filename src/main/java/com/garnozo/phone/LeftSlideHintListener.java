/*
 * Tapping any row shows the left_slid_has_more string as a toast. Position and id are ignored, so
 * every item gives the same hint.
 */
package com.garnozo.phone;

import android.view.View;
import android.widget.AdapterView;

import com.garnozo.phone.util.ToastUtil;

class LeftSlideHintListener implements AdapterView.OnItemClickListener {
    final CarOtaDownLoaderManagerActivity activity;

    LeftSlideHintListener(CarOtaDownLoaderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ToastUtil.showToastOnUiThread(activity, activity, activity.getResources().getString(R.string.left_slid_has_more));
    }
}
