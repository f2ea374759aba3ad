// Stand-in for ShareSDK (cn.sharesdk), which no Maven registry serves: accepts the call.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
