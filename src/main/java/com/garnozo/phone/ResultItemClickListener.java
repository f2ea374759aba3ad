/*
 * When the user taps one of several recognition candidates, it collapses the panel and passes the
 * tapped phrase to the panel's onVoiceResult.
 */
package com.garnozo.phone;

import android.view.View;
import android.widget.AdapterView;

class ResultItemClickListener implements AdapterView.OnItemClickListener {

    final VoiceNavigationPanel panel;

    ResultItemClickListener(VoiceNavigationPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes resultItems directly, because that list is the one the adapter is
        // given.
        String voiceString = panel.resultItems.get(position);
        panel.setExpanded(false);
        panel.onVoiceResult(voiceString);
    }
}
