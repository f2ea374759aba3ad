/*
 * Builds each row's swipe menu with the push item first and the delete item second.
 * MenuItemClickListener relies on this order and reads index 0 as push and index 1 as delete.
 */
package com.garnozo.phone;

import com.garnozo.swipemenulistview.SwipeMenu;
import com.garnozo.swipemenulistview.SwipeMenuCreator;

class MenuCreatorListener implements SwipeMenuCreator {
    final CarOtaDownLoaderManagerActivity activity;

    MenuCreatorListener(CarOtaDownLoaderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        menu.addMenuItem(activity.createPushMenuItem());
        menu.addMenuItem(activity.createDeleteMenuItem());
    }
}
