/*
 * Reports how a share ended by showing a short toast in the controller's context, with the
 * platform name put before a success, failure or cancel message.
 */
package com.garnozo.phone.um.share;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final ShareController controller;
    ShareResultListener( ShareController controller ){ this.controller = controller; }
    @Override
    public void onResult(SHARE_MEDIA platform) {
        // The platform enum's string form is prepended, giving messages such as "WEIXIN 分享成功啦".
        Toast.makeText(controller.context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The Throwable is not shown; the toast gives only the platform and a failure message.
        Toast.makeText(controller.context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(controller.context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
    }
}
