/*
 * Runnable posted to the UI thread by OtaCheckResultCallback. It passes the copied update response
 * to the activity's onDataReceived with mode 1, reaching the activity through the owning callback.
 */
package com.garnozo.phone;

import com.garnozo.bussiness.bean.OtaUpdateResponse;

class OtaUpdateRunnable implements Runnable {

    private final OtaUpdateResponse response;
    final OtaCheckResultCallback owner;
    OtaUpdateRunnable(OtaCheckResultCallback owner ,OtaUpdateResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run() {
        owner.activity.onDataReceived(response, 1);
    }
}
