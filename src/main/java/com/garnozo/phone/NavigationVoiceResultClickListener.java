/*
 * Returns the tapped recognition candidate, taken from resultItems by list position, as the
 * activity's voice result.
 */
package com.garnozo.phone;

import android.view.View;
import android.widget.AdapterView;

class NavigationVoiceResultClickListener implements AdapterView.OnItemClickListener {
    final NavigationVoiceActivity activity;

    NavigationVoiceResultClickListener(NavigationVoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // resultItems is the list that onResult filled when more than one phrase came back.
        String voiceResult = (String) activity.resultItems.get(position);
        activity.returnVoiceResult(voiceResult);
    }
}
