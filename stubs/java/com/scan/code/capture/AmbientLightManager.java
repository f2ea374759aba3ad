// Stand-in for com.scan.code.capture.AmbientLightManager, a QR-scanner helper library no Maven
// registry serves. The app never starts the light sensor (it calls only close and onResult), so
// there is nothing to switch: both accept the call.
package com.scan.code.capture;

import android.content.Context;

public class AmbientLightManager {

    public AmbientLightManager(Context context) {
    }

    public void close() {
    }

    public void onResult() {
    }
}
