/*
 * Press-and-hold handler for the talk icon. Pressing starts recognition and the water wave, hides
 * the please-say text, switches back to the hint view and expands the panel. Releasing, or a
 * cancelled gesture, resets the wave state and stops recognition.
 */
package com.garnozo.phone;

import android.view.MotionEvent;
import android.view.View;

import com.umeng.socialize.utils.Log;

class NavigationTouchListener implements View.OnTouchListener {

    final VoiceNavigationPanel panel;

    NavigationTouchListener(VoiceNavigationPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //开启语音识别
                panel.voiceRecognizer.start();
                //开始播放水波纹
                panel.waterWaveView.startWave();
                panel.pleaseSayText.setVisibility(View.INVISIBLE);
                // Hiding any earlier candidate list here means each new press starts from the hint
                // view.
                panel.showResults(false);
                panel.setExpanded(true);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                panel.resetVoiceState();
                //停止语音识别
                panel.voiceRecognizer.stop();
                break;
            default:
                break;
        }
        Log.i("aa", "onTouch NavigationClass");
        // Returning false lets the view's own touch handling run after this listener.
        return false;
    }
}
