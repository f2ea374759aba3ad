// Stand-in for the Umeng social SDK (com.umeng.socialize) Config, which no Maven registry serves:
// the dialog the SDK would show while sharing (this stand-in shows none).
package com.umeng.socialize;

import android.app.Dialog;

public class Config {

    public static Dialog dialog;
}
