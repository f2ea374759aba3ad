package com.garnozo.socket.listener;

import com.garnozo.socket.callback.StringCallback;

/**
 * Per-activity callback for business-server messages; the raw message comes in onResult.
 */
public interface DeviceStatusListener extends StringCallback {
}
