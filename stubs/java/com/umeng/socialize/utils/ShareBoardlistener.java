// Stand-in for the Umeng social SDK (com.umeng.socialize) ShareBoardlistener, which no Maven
// registry serves: told which share-board entry was chosen.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {

    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
