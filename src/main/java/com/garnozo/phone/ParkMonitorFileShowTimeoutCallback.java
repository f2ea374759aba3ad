/*
 * Timeout counter for the file-list request: on timeout it dismisses the loading dialog and toasts
 * the connect_timeout string, doing nothing at all when loadingDialog is null.
 */
package com.garnozo.phone;

import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ToastUtil;

class ParkMonitorFileShowTimeoutCallback extends TimeoutCounter {
    final ParkMonitorFileShow fileShow;

    ParkMonitorFileShowTimeoutCallback(ParkMonitorFileShow fileShow) {
        this.fileShow = fileShow;
    }

    @Override
    public void onTimeout() {
        if (fileShow.loadingDialog != null) {
            fileShow.loadingDialog.dismiss();
            ToastUtil.showToastOnUiThread(fileShow, fileShow, fileShow.getResources().getString(R.string.connect_timeout));
        }
    }
}
