/*
 * Voice panel for the navigation screen: each recognised phrase opens the search dialog and starts
 * a map POI search for that phrase.
 */
package com.garnozo.phone;

import android.content.Context;
import android.view.View;

class NavigationSuggestView extends VoiceNavigationPanel {
    final NavigationActivity activity;

    NavigationSuggestView(NavigationActivity activity, View container, Context context) {
        super(container, context);
        this.activity = activity;
    }

    @Override
    public void onVoiceResult(String result) {
        activity.searchDialog.show();
        activity.mapHelper.searchPoi(result);
    }
}
