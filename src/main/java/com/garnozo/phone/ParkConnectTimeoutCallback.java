/*
 * Timeout callback for the park monitor's device connection: when the counter fires, it closes the
 * monitor's loading dialog and toasts a connect timeout.
 */
package com.garnozo.phone;

import com.garnozo.phone.timeout.TimeoutCounter;
import com.garnozo.phone.util.ToastUtil;

/**
 * 设备连接超时
 */
class ParkConnectTimeoutCallback extends TimeoutCounter {

    final ParkMonitor monitor;

    ParkConnectTimeoutCallback(ParkMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onTimeout() {
        // No toast is shown when no loading dialog was created.
        if (monitor.loadingDialog != null) {
            monitor.loadingDialog.dismiss();
            ToastUtil.showToastOnUiThread(monitor, monitor, monitor.getResources().getString(R.string.connect_timeout));
        }
    }
}
