/*
 * Services a player needs from its owner: a token, a request channel, pausing, the selected file
 * and the position.
 */
package com.garnozo.k.player.api;

import com.garnozo.bean.FileBean;
import com.garnozo.bussiness.bean.AudioRequest;

public interface PlaybackSource {
    String getToken();

    boolean sendRequest(AudioRequest playItem);

    void stopPlayback();

    FileBean getCurrentFile();

    int getPosition();
}
