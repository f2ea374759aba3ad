/*
 * TimeoutCounter whose onTimeout closes the fragment's progressDialog and toasts
 * R.string.connect_timeout. When progressDialog is null nothing happens, not even the toast. The
 * toast text comes from the fragment's resources, so the fragment must be attached.
 */
package com.garnozo.phone.mainpanel;

import com.garnozo.phone.R;
import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ToastUtil;

class TimeoutCallback extends TimeoutCounter {
    final DeviceControlFragment fragment;

    TimeoutCallback(DeviceControlFragment fragmentVar) {
        super();
        this.fragment = fragmentVar;
    }

    @Override
    public void onTimeout() {

        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            ToastUtil.showToastOnUiThread(fragment.homeActivity, fragment.homeActivity, fragment.getResources()
                    .getString(R.string.connect_timeout));
            return;
        }
    }
}
