/*
 * Opens the share board as soon as it is constructed. A tap on the board goes through
 * ShareBoardClickListener back to the subclass's onPlatformChosen, and share outcomes are shown by
 * ShareResultListener.
 */
package com.garnozo.phone.um.share;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public abstract class ShareController {

    Activity activity;
    Context context;
    /**
     * The board lists only WeChat, which matches the one platform the click listener acts on.
     */
    final SHARE_MEDIA[] platforms = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN};

    public ShareController( Context context,  Activity activity){
        this.activity = activity;
        this.context = context;
        ProgressDialog dialog = new ProgressDialog(this.context);
        dialog.setMessage("正在分享中");
        // Config.dialog is a static library setting, so every later share uses this dialog until
        // another controller replaces it.
        Config.dialog = dialog;
        // Field initializers run before this constructor body, so boardListener and shareListener
        // are already set when the board opens here.
        openShareBoard(activity);
    }

    private void openShareBoard( Activity activity) {
        new ShareAction(activity).setDisplayList(platforms)
                .setShareboardclickCallback(boardListener)
                .open();
    }

    /**
     * The host activity must forward its onActivityResult here so the SDK can deliver the share
     * outcome to shareListener.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data){
        UMShareAPI.get( this.context ).onActivityResult(requestCode, resultCode, data);
    }

    public abstract void onPlatformChosen(ShareAction action, SnsPlatform snsPlatform, SHARE_MEDIA share_media);

    UMShareListener shareListener = new ShareResultListener(this);
    private ShareBoardlistener boardListener = new ShareBoardClickListener(this);
}
