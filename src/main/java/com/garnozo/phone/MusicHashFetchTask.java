/*
 * Runnable that asks the activity's playUrlFetcher for a play URL, keyed by the hash of the audio
 * bean fixed at construction.
 */
package com.garnozo.phone;

import com.garnozo.audio.bean.HttpAudioBean;

class MusicHashFetchTask implements Runnable {
    final MusicPlaySearchActivity activity;
    private final HttpAudioBean bean;

    MusicHashFetchTask(MusicPlaySearchActivity activity,
                       HttpAudioBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        activity.playUrlFetcher.fetchPlayUrl(bean.getHash());
    }
}
