/*
 * Push-to-talk touch handler for music voice search. Pressing starts speech capture, hides the
 * hint and resets the wave view. Lifting or cancelling ends voice input and stops capture.
 */
package com.garnozo.phone;

import android.view.MotionEvent;
import android.view.View;

class MusicPlayTouchListener implements View.OnTouchListener {
    final MusicPlaySearchActivity activity;

    MusicPlayTouchListener(MusicPlaySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Other actions are ignored.
            case MotionEvent.ACTION_DOWN:
                activity.speechHelper.start();
                activity.hintText.setVisibility(View.INVISIBLE);
                activity.waveView.reset();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.stopVoiceInput();
                activity.speechHelper.stop();
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
