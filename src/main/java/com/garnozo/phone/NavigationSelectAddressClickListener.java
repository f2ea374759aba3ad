/*
 * Handles a tap on the shown page by confirming a push of the place at currentPage in addressList.
 */
package com.garnozo.phone;

import android.view.View;

import com.garnozo.phone.map.PlaceInfo;

class NavigationSelectAddressClickListener implements View.OnClickListener {
    final NavigationActivity activity;

    NavigationSelectAddressClickListener(
            NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Out-of-range pages are ignored; for example, currentPage 3 with 3 addresses, or
        // currentPage -1, does nothing.
        if (activity.currentPage < activity.addressList.size()
                && activity.currentPage >= 0) {
            PlaceInfo placeInfo = (PlaceInfo) activity.addressList.get(activity.currentPage);
            activity.confirmPushAddress(placeInfo);
        }
    }
}
