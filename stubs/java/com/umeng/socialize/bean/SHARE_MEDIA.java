// Stand-in for the Umeng social SDK (com.umeng.socialize) SHARE_MEDIA, which no Maven registry
// serves: the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
