/*
 * Handles the delete outcome for the player screen: message 0 dismisses the progress dialog,
 * toasts success and finishes the activity; message 1 dismisses it and toasts failure but keeps
 * the screen open; other codes are ignored.
 */
package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;

import com.garnozo.phone.util.ToastUtil;

class SurfaceViewDeleteHandler extends Handler {
    final SurfaceViewActivity activity;

    SurfaceViewDeleteHandler(SurfaceViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                activity.progressDialog.dismiss();
                ToastUtil.showToastOnUiThread(activity, activity, "删除成功！");
                activity.finish();
                break;

            case 1:
                activity.progressDialog.dismiss();
                ToastUtil.showToastOnUiThread(activity, activity, "删除失败！");
                break;
        }
    }
}
