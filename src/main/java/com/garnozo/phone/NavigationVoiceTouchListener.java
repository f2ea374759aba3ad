/*
 * Push-to-talk touch handler for the voice navigation screen that drives voiceRecognizer as the
 * view is pressed and released.
 */
package com.garnozo.phone;

import android.view.MotionEvent;
import android.view.View;

class NavigationVoiceTouchListener implements View.OnTouchListener {

    final NavigationVoiceActivity activity;

    NavigationVoiceTouchListener(NavigationVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // ACTION_DOWN starts recording and resets the wave, prompt and list mode; ACTION_UP
            // and ACTION_CANCEL show listening and stop recording.
            case MotionEvent.ACTION_DOWN:
                activity.voiceRecognizer.start();
                activity.waveView.reset();
                activity.promptText.setVisibility(View.INVISIBLE);
                activity.setListMode(false);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.showListening();
                activity.voiceRecognizer.stop();
                break;
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
