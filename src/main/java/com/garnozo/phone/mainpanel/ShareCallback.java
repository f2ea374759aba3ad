/*
 * ShareController whose onPlatformChosen fills the ShareAction with the default share logo, a
 * fixed text and title, and the URL given to the constructor, then calls share(). The logo bitmap
 * is decoded from resources on each call, and the same shareUrl is used for every platform chosen.
 */
package com.garnozo.phone.mainpanel;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.garnozo.phone.R;
import com.garnozo.phone.um.share.ShareController;

/**
 * 分享具体来源
 * 
 * 
 */
class ShareCallback extends ShareController {
    final DeviceControlFragment fragment;

    ShareCallback(DeviceControlFragment fragmentVar, Context context, Activity activity, String s) {
        super(context, activity);
        this.fragment = fragmentVar;
        this.shareUrl = s;
    }

    /**
     * Final, so a different link needs a new ShareCallback.
     */
    final private String shareUrl;

    @Override
    public void onPlatformChosen(ShareAction shareAction, SnsPlatform platform,
            SHARE_MEDIA share_media) {
        shareAction.withMedia(new UMImage(fragment.homeActivity, BitmapFactory.decodeResource(fragment.getResources(),
                R.drawable.ic_logo_default_share))).withText("赶紧点地图，我来接你！").withTitle("微信接人")
                .withTargetUrl(shareUrl).share();
    }
}
