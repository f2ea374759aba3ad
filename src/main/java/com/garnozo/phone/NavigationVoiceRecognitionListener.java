/*
 * Feeds speech recognition events into the voice navigation screen. Volume drives the wave view,
 * and start and finish update the prompt and the listening state. Results either return a single
 * phrase or fill a list to pick from.
 */
package com.garnozo.phone;

import android.view.View;

import com.garnozo.phone.util.LogUtils;
import com.garnozo.phone.voice.VoiceListener;

import java.util.ArrayList;

class NavigationVoiceRecognitionListener implements VoiceListener {

    final NavigationVoiceActivity activity;

    NavigationVoiceRecognitionListener(NavigationVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVolumeChanged(long volume) {
        activity.waveView.setVoiceValue((int) volume);
        LogUtils.errorWithTag("aaaa", "VolChange=>>" + volume);
    }

    @Override
    public void onStart() {
        LogUtils.errorWithTag("aaaa", "SoundRecordingStart");
        activity.titleText.setText("您请说...");
    }

    @Override
    public void onFinish() {
        LogUtils.errorWithTag("aaaa", "SoundRecordingEnd");
        activity.showListening();
    }

    @Override
    public void onResult(ArrayList<String> result) {
        // Two or more phrases switch to list mode so the user can pick one; for example, 3 results
        // fill resultItems with all 3. Exactly one phrase is returned at once, and none shows a
        // network error text.
        if (result.size() > 1) {
            activity.resultText.setVisibility(View.INVISIBLE);
            activity.resultList.setVisibility(View.VISIBLE);
            // resultItems is cleared first so phrases from an earlier recording do not stay in the
            // list.
            activity.resultItems.clear();
            activity.resultItems.addAll(result);
            activity.resultAdapter.setResults(activity.resultItems);
            activity.setListMode(true);
        } else if (result.size() == 1) {
            LogUtils.errorWithTag("aaaa", result.toString());
            String voiceResult = result.get(0);
            activity.returnVoiceResult(voiceResult);
        } else {
            activity.resultText.setText("语音识别异常，请检查网络连接");
        }
    }

    @Override
    public void onStartFailed() {
        // A failed start shows an error text and goes back to the listening state.
        activity.resultText.setText("出错了！！！");
        activity.showListening();
    }

    @Override
    public void onError() {
        activity.showListening();
        // voiceRecognizer may be null here, so it is stopped only when present.
        if (activity.voiceRecognizer != null) {
            activity.voiceRecognizer.stop();
        }
    }
}
