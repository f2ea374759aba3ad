/*
 * Hides the photo thumbnail container of DeviceControlFragment when its quit area is tapped;
 * INVISIBLE keeps the container's space in the layout.
 */
package com.garnozo.phone.mainpanel;

import android.view.View;

class HideThumbnailListener implements View.OnClickListener {
    final DeviceControlFragment outerFragment;

    HideThumbnailListener(final DeviceControlFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void onClick(final View v) {
        outerFragment.thumbnailContainer.setVisibility(View.INVISIBLE);
    }
}
