/*
 * Handler for the file-list screen: message 0 logs the current fileList and hands it to the
 * adapter through setFileInfos; every other message code is ignored.
 */
package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ParkMonitorFileShowHandler extends Handler {
    final ParkMonitorFileShow fileShow;

    ParkMonitorFileShowHandler(ParkMonitorFileShow fileShow) {
        this.fileShow = fileShow;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Log.i("test", fileShow.fileList.toString());
                fileShow.adapter.setFileInfos(fileShow.fileList);
                break;
        }
    }
}
