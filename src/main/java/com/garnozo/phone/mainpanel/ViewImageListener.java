/*
 * Opens ImageShowInCarActivity for the last thumbnail, passing deviceAddress as filePath,
 * photoPending as isNet and net_type 6. The extras are read before photoPending is cleared, so
 * only the first view after a server photo is flagged as isNet. Afterwards thumbnailContainer is
 * hidden with GONE.
 */
package com.garnozo.phone.mainpanel;

import android.content.Intent;
import android.view.View;

import com.garnozo.imagezoom.ImageShowInCarActivity;

class ViewImageListener implements View.OnClickListener {
    final DeviceControlFragment fragment;

    ViewImageListener(DeviceControlFragment fragmentVar) {
        this.fragment = fragmentVar;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.homeActivity, ImageShowInCarActivity.class);
        intent.putExtra("filePath", fragment.deviceAddress);
        intent.putExtra("isNet", fragment.photoPending);
        intent.putExtra("net_type", 6);
        fragment.photoPending = false;
        fragment.startActivity(intent);
        fragment.thumbnailContainer.setVisibility(View.GONE);
    }
}
