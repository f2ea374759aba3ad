// Stand-in for the Umeng social SDK (com.umeng.socialize) utils.Log, which no Maven registry
// serves: writes to android.util.Log.
package com.umeng.socialize.utils;

public class Log {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
