package com.garnozo.phone;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press-and-hold voice input: recording runs from finger down until finger up.
 */
class MusicPlayTouchListener implements View.OnTouchListener {
    final MusicPlaySearchActivity activity;

    MusicPlayTouchListener(MusicPlaySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Action 0 is MotionEvent.ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; other actions are ignored.
            case 0:
                activity.speechHelper.start();
                activity.hintText.setVisibility(View.INVISIBLE);
                activity.waveView.reset();
                break;
            case 1:
            case 3:
                activity.stopVoiceInput();
                activity.speechHelper.stop();
                break;
        }
        // Returning false passes the event on to the view's own touch handling.
        return false;
    }
}
