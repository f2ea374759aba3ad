/*
 * Callbacks for session start, volume readings, results, finish, failed start and errors.
 */
package com.garnozo.phone.voice;

import java.util.ArrayList;

public interface VoiceListener {

    void onStart();

    void onVolumeChanged(long volume);

    void onResult(ArrayList<String> names);

    void onFinish();

    void onStartFailed();

    void onError();
}
