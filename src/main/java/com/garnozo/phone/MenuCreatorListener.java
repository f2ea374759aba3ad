package com.garnozo.phone;

import com.garnozo.swipemenulistview.a;
import com.garnozo.swipemenulistview.c;

class MenuCreatorListener implements c {
    final CarOtaDownLoaderManagerActivity activity;

    MenuCreatorListener(CarOtaDownLoaderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a menu) {
        // Adding order fixes the indexes MenuItemClickListener switches on: push is 0, delete is
        // 1.
        menu.a(activity.createPushMenuItem());
        menu.a(activity.createDeleteMenuItem());
    }
}
