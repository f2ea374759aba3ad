/*
 * String callback whose onResult discards whatever result it is handed, so replies routed here
 * cause no action.
 */
package com.garnozo.phone;

import com.garnozo.socket.callback.StringCallback;

class CarOtaEmptyCallback implements StringCallback {
    final CarOtaDownLoaderManagerActivity activity;

    CarOtaEmptyCallback(CarOtaDownLoaderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {

    }
}
