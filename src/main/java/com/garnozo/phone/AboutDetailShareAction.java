/*
 * Share-board callback for the about screen: once the user picks a platform, it fills the
 * library's ShareAction with a QR-code image, a fixed download message and title, and the URL
 * given to the constructor, then sends it.
 */
package com.garnozo.phone;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.garnozo.phone.um.share.ShareController;

class AboutDetailShareAction extends ShareController {
    final AboutDetailActivity activity;
    private final String targetUrl;

    AboutDetailShareAction(AboutDetailActivity activity, Context context, Activity act, String targetUrl) {
        super(context, act);
        this.activity = activity;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onPlatformChosen(ShareAction shareAction, SnsPlatform snsPlatform, final SHARE_MEDIA shareMedia) {
        // The bitmap is decoded from the drawable resource again on every pick, and the link
        // always comes from the URL stored at construction.
        shareAction.withMedia(
                new UMImage(
                        activity, BitmapFactory.
                        decodeResource(activity.getResources(), R.drawable.iv_qr_code_show)))
                .withText("给你分享下载的连接，点击下载应用")
                .withTitle("应用分享")
                .withTargetUrl(targetUrl)
                .share();
    }
}
