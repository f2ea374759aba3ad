/*
 * Socket callback for the voice screen that receives each reply string and does nothing with it.
 */
package com.garnozo.phone;

import com.garnozo.socket.callback.StringCallback;

class NavigationVoiceSocketListener implements StringCallback {
    final NavigationVoiceActivity activity;

    NavigationVoiceSocketListener(
            NavigationVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String info) {
    }
}
