// Stand-in for the Umeng social SDK (com.umeng.socialize) ShareAction, which no Maven registry
// serves. Nothing is shown and nothing is sent: open() picks the first platform of the display
// list for the board listener, and share() reports success to the share listener. Both answer
// later on the main looper, as the real board and share do.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener shareListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.shareListener = listener;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public void open() {
        if (boardListener == null || displayList.length == 0) {
            return;
        }
        final SHARE_MEDIA chosen = displayList[0];
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                boardListener.onclick(new SnsPlatform(), chosen);
            }
        });
    }

    public void share() {
        if (shareListener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                shareListener.onResult(platform);
            }
        });
    }
}
