/*
 * Address-list tap handler that asks the activity to confirm pushing the tapped place.
 */
package com.garnozo.phone;

import android.view.View;
import android.widget.AdapterView;

import com.garnozo.phone.map.PlaceInfo;

class NavigationAddressItemClickListener implements AdapterView.OnItemClickListener {
    final NavigationActivity activity;

    NavigationAddressItemClickListener(
            NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With no searchResults the tap is ignored, which avoids calling get() on an empty list.
        if (activity.searchResults.size() > 0) {
            activity.confirmPushAddress((PlaceInfo) activity.searchResults.get(position));
        }
    }
}
