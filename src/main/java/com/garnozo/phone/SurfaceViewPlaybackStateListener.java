/*
 * Forwards playback status changes to the player activity's retryHandler: status 0 sends message
 * 0, status 1 sends message 1, and every other status is only logged.
 */
package com.garnozo.phone;

import com.garnozo.phone.transfer.listener.StateListener;
import com.garnozo.phone.util.LogUtils;

class SurfaceViewPlaybackStateListener implements StateListener {
    final SurfaceViewActivity activity;

    SurfaceViewPlaybackStateListener(SurfaceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(int status) {

        LogUtils.infoWithTag("SurfaceViewActivity", "" + status);

        switch (status) {
            case 0:
                activity.retryHandler.sendEmptyMessage(0);
                break;

            case 1:
                activity.retryHandler.sendEmptyMessage(1);
                break;
        }
    }
}
