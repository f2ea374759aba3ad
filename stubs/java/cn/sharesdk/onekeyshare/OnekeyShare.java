// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), which no Maven registry serves:
// accepts the calls and shows nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setText(String text) {
    }

    public void show(Context context) {
    }
}
