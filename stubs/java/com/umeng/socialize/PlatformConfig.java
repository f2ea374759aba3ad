// Stand-in for the Umeng social SDK (com.umeng.socialize) PlatformConfig, which no Maven registry
// serves: accepts the WeChat app keys; nothing uses them here.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }
}
