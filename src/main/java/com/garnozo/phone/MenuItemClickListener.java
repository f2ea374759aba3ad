/*
 * Handles swipe-menu taps on finished downloads. Index 0 opens the push dialog when sessionManager
 * reports a current device, and otherwise shows a no-device toast. Index 1 deletes the downloaded
 * file, then removes the database row, the adapter item and the list entries, and finally toggles
 * the empty-list text.
 */
package com.garnozo.phone;

import android.view.View;

import com.garnozo.phone.bean.OtaDownFromPhoneBean;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.swipemenulistview.SwipeMenuListView;
import com.garnozo.swipemenulistview.SwipeMenu;
import com.garnozo.util.FileUtil;

import java.io.File;

class MenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final CarOtaDownLoaderManagerActivity activity;

    MenuItemClickListener(CarOtaDownLoaderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        File file;
        switch (index) {
            case 0:
                if (activity.sessionManager.getCurrentDevice() != null) {
                    activity.showPushDialog(position);
                } else {
                    ToastUtil.showLongToastOnUiThread(activity,activity,activity.getResources().getString(R.string.text_no_connet_device));
                }
                break;
            case 1:
                // The bean is read before anything is removed, because position indexes
                // finishedBeans as it was when the menu was tapped.
                OtaDownFromPhoneBean bean = activity.finishedBeans.get(position);
                String filename = bean.getFileName();
                file = new File(FileUtil.getDirPath(10) + File.separator + filename);
                // A missing file or a failed delete leaves the database row and the lists
                // untouched and shows no message.
                if (file.exists()) {
                    if (file.delete()) {
                        activity.dbHelper.deleteTask(activity.database, bean);
                        // The adapter is trimmed by position and the two lists by bean object, so
                        // otaBeans need not share the order of finishedBeans.
                        activity.adapter.removeItem(position);
                        ToastUtil.showToastOnUiThread(activity, activity, "删除成功");
                        activity.otaBeans.remove(bean);
                        activity.finishedBeans.remove(bean);

                        // Once the last finished bean is removed, the list view is hidden and the
                        // empty text is shown.
                        if (activity.finishedBeans.size() > 0) {
                            activity.noFinishFileText.setVisibility(View.GONE);
                            activity.finishedListView.setVisibility(View.VISIBLE);
                        } else {
                            activity.noFinishFileText.setVisibility(View.VISIBLE);
                            activity.finishedListView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }
}
