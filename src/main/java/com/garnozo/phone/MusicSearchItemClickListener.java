/*
 * Search-list tap handler that turns the tapped HttpAudioBean into the current MusicBean and
 * starts playback.
 */
package com.garnozo.phone;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.garnozo.audio.bean.HttpAudioBean;
import com.garnozo.audio.bean.MusicBean;

class MusicSearchItemClickListener implements AdapterView.OnItemClickListener {
    final MusicPlaySearchActivity activity;

    MusicSearchItemClickListener(MusicPlaySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With an empty audioList there is nothing to look up, so the no-result label is shown
        // instead.
        if (activity.audioList.size() > 0) {
            HttpAudioBean audioBean = (HttpAudioBean) activity.audioList
                    .get(position);
            Log.i("MusicPlaySearchActivity", "" + audioBean);
            activity.currentMusic = new MusicBean(audioBean);
            activity.playAudio(audioBean);
        } else {
            activity.noResultText.setVisibility(View.VISIBLE);
        }
    }
}
