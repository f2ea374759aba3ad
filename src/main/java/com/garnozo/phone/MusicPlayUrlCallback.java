/*
 * Play-URL handler for music search. A received URL becomes the current track's audio path, the
 * track is added to the playlist and played from it, and the item-play activity replaces this
 * screen.
 */
package com.garnozo.phone;

import android.content.Intent;

import com.garnozo.audio.bean.AudioPlayUrl;
import com.garnozo.audio.http.PlayUrlFetcher;
import com.garnozo.phone.util.LogUtils;

class MusicPlayUrlCallback extends PlayUrlFetcher {
    final MusicPlaySearchActivity activity;

    MusicPlayUrlCallback(MusicPlaySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPlayUrlReceived(AudioPlayUrl playUrl) {
        // A null result does nothing, and the search screen stays open.
        if (playUrl != null) {
            activity.currentMusic.setAudioPath(playUrl.getUrl());
            activity.currentMusic.setFileSeatType(0);
            LogUtils.errorWithTag("aaaa", "musicBean.getAudioPath():"
                    + activity.currentMusic.getAudioPath());
            activity.playlistManager.addFile(activity.currentMusic);
            activity.playlistManager.playFile(activity.currentMusic);
            Intent mIntent = new Intent(activity, MusicItemPlayActivity.class);
            activity.startActivity(mIntent);
            activity.finish();
        }
    }

    @Override
    protected void onPlayUrlFailed() {
    }
}
