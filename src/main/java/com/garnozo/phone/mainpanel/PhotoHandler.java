/*
 * Runs the fragment's UI reactions to numbered messages from the click handlers and
 * ServerMessageListener. Message 1 shows a thumbnail, and 2 and 3 hide it. Messages 4 and 5 close
 * progressDialog, with 4 then opening the URL in deviceName, and 6 reports a shut-down reply. The
 * no-argument Handler constructor binds it to the looper of the thread that creates it, so all
 * cases run there one at a time, and other what values are ignored.
 */
package com.garnozo.phone.mainpanel;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.garnozo.util.AppPrefs;
import com.garnozo.phone.R;
import com.garnozo.phone.app.GarnozoApplication;
import com.garnozo.phone.util.ToastUtil;

class PhotoHandler extends Handler {
    final DeviceControlFragment fragment;

    PhotoHandler(DeviceControlFragment fragmentVar) {
        super();
        this.fragment = fragmentVar;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
        case 2:
            // 下载成功
            ToastUtil.showLongToastOnUiThread(fragment.homeActivity, fragment.homeActivity, fragment.homeActivity.getResources().getString(R.string.photograph_download_success));
            fragment.thumbnailContainer.setVisibility(View.INVISIBLE);
            break;
        case 1:
            // The path in obj is kept in deviceAddress so that ViewImageListener can later open
            // the full image from it.
            fragment.deviceAddress = (String) msg.obj;
            // 显示文件下载的图片
            fragment.thumbnailContainer.setVisibility(View.VISIBLE);
            GarnozoApplication.getInstance().getImageOptions();
            DisplayImageOptions thumbImageOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .showImageOnLoading(R.drawable.iv_file_thumble_default)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();

            GarnozoApplication.getInstance().getImageLoader()
                    .displayImage(fragment.deviceAddress, fragment.thumbnailView, thumbImageOptions);
            // 如果30s 之内再次收到，则重置 图片显示时间
            fragment.photoHandler.removeMessages(1);
            fragment.photoHandler.removeMessages(3);
            fragment.photoHandler.sendEmptyMessageDelayed(3, 30000);
            break;
        case 3:
            fragment.thumbnailContainer.setVisibility(View.INVISIBLE);
            break;

        case 4:
            // ServerMessageListener puts the URL into deviceName before posting 4, so openPhotoUrl
            // sees the new value once the dialog has closed.
            fragment.progressDialog.dismiss();
            fragment.openPhotoUrl(fragment.deviceName);
            break;

        case 5:
            // 处理失败消息
            fragment.progressDialog.dismiss();
            break;
        case 6:
            // 关机
            int result = (Integer) msg.obj;
            if (fragment.connectionManager != null) {
                if (fragment.device == null) {
                    fragment.device = fragment.connectionManager.getCurrentDevice();
                    if (result == 1) {
                        ToastUtil.showToastOnUiThread(fragment.homeActivity, fragment.homeActivity,
                                "您绑定的设备不支持此功能！");
                        // 设置车机状态
                        fragment.updateShutDownIcon(0);
                    } else if (result == 0) {
                        // 关机成功
                        ToastUtil.showToastOnUiThread(fragment.homeActivity, fragment.homeActivity,
                                "关机成功！");
                        // 设置车机状态
                        fragment.updateShutDownIcon(1);
                        AppPrefs.saveCarStatus(1, fragment.homeActivity);
                    }
                }
            }

            break;
        default:
            break;
        }
    }
}
