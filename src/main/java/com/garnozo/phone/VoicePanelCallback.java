/*
 * Receives recogniser events for a VoiceNavigationPanel and applies them to its package-private
 * views. Volume drives the water wave and start sets the title prompt. Finish, results, start
 * failure and errors all reset the wave state, and results choose between a candidate list, a
 * direct callback and an error text.
 */
package com.garnozo.phone;

import android.view.View;

import com.garnozo.phone.util.LogUtils;
import com.garnozo.phone.voice.VoiceListener;

import java.util.ArrayList;

class VoicePanelCallback implements VoiceListener {

    final VoiceNavigationPanel panel;

    VoicePanelCallback(VoiceNavigationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onVolumeChanged(long volume) {
        // 按音量更新水波纹
        panel.waterWaveView.setVoiceValue((int) volume);
        LogUtils.errorWithTag("aaaa", "VolChange=>>" + volume);
    }

    @Override
    public void onStart() {
        // 设置标题栏在语音开始时的提示
        LogUtils.errorWithTag("aaaa", "SoundRecordingStart");
        panel.titleText.setText("您请说...");
    }

    @Override
    public void onFinish() {
        LogUtils.errorWithTag("aaaa", "SoundRecordingEnd");
        panel.resetVoiceState();
    }

    /**
     * 语音识别结果处理
     */
    @Override
    public void onResult(ArrayList<String> result) {
        panel.resetVoiceState();
        // Two or more candidates fill the list for the user to tap. Exactly one is passed straight
        // to onVoiceResult after collapsing. An empty list leaves the panel expanded and shows a
        // network error text.
        if (result.size() > 1) {
            // The result text is hidden and the list shown before showResults(true), which sets
            // the same visibilities and also hides the hint and title.
            panel.resultText.setVisibility(View.INVISIBLE);
            panel.resultListView.setVisibility(View.VISIBLE);
            panel.resultItems.clear();
            panel.resultItems.addAll(result);
            panel.resultAdapter.setResults(panel.resultItems);
            panel.showResults(true);
        } else if (result.size() == 1) {
            LogUtils.errorWithTag("aaaa", result.toString());
            String voiceResult = result.get(0);

            panel.setExpanded(false);
            // 调用语音识别结果回调函数
            panel.onVoiceResult(voiceResult);
        } else {
            panel.resultText.setText("语音识别异常，请检查网络连接");
        }
    }

    @Override
    public void onStartFailed() {
        panel.resultText.setText("出错了！！！");
        panel.resetVoiceState();
    }

    @Override
    public void onError() {
        panel.resetVoiceState();
        if (panel.voiceRecognizer != null) {
            // The recogniser is stopped as well as the wave, so an error does not leave
            // recognition running until the finger is lifted.
            panel.voiceRecognizer.stop();
        }
    }
}
