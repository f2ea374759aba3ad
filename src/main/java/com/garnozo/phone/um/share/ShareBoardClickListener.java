/*
 * Reacts to a tap on the share board by building a ShareAction for the chosen platform, already
 * wired to the controller's result listener, and handing it to the controller's subclass to finish
 * the share.
 */
package com.garnozo.phone.um.share;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class ShareBoardClickListener implements ShareBoardlistener {
    final ShareController controller;
    ShareBoardClickListener(ShareController controller) { this.controller = controller; }
    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

        // Only WeChat is handled; a tap on any other platform is ignored and no ShareAction is
        // built.
        if( SHARE_MEDIA.WEIXIN.equals(share_media) ){
            ShareAction shareAction = new ShareAction(controller.activity)
                    .setPlatform(share_media)
                    .setCallback(controller.shareListener);
            controller.onPlatformChosen( shareAction, snsPlatform, share_media );
        }
    }
}
