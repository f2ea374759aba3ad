/*
 * Closes the fragment's controlPopup on any click, then switches the static HomeActivity.viewPager
 * to page 0, 1 or 2 according to the clicked container id. Other ids only close the popup. Because
 * the pager is read statically, HomeActivity must have assigned it before any click.
 */
package com.garnozo.phone.mainpanel;

import android.view.View;

import com.garnozo.phone.HomeActivity;
import com.garnozo.phone.R;

class TabSwitchListener implements View.OnClickListener {
    final DeviceControlFragment fragment;

    TabSwitchListener(DeviceControlFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void onClick(View v) {
        fragment.controlPopup.dismiss();
        switch (v.getId()) {
        case R.id.container_record_mechine:
            HomeActivity.viewPager.setCurrentItem(0);
            break;
        case R.id.container_video_photo:
            HomeActivity.viewPager.setCurrentItem(1);
            break;
        case R.id.container_setting:
            HomeActivity.viewPager.setCurrentItem(2);
            break;
        default:
            break;
        }

    }
}
