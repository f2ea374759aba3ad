/*
 * Opens the recharge web page: SettingFragment runs this on a new thread, which builds a
 * WebViewActivity intent carrying the page address and starts it through the fragment.
 */
package com.garnozo.phone.mainpanel;

import android.content.Intent;

import com.garnozo.env.ServerManager;
import com.garnozo.phone.webview.activity.WebViewActivity;

/**
 * 缴费充值页面
 */
class RechargePageRunnable implements Runnable {

    final SettingFragment outerFragment;

    RechargePageRunnable(final SettingFragment outerFragment) {
        this.outerFragment = outerFragment;
    }

    @Override
    public void run() {
        Intent intent = new Intent(outerFragment.activity, WebViewActivity.class);
        // The address is the configured server base URL plus a fixed page path, so it follows
        // whichever server ServerManager is set to.
        String s = ServerManager.config.getBaseUrl() + "/mspro/thirdparty/chong.jsp";
        intent.putExtra("webview_path", s);
        outerFragment.startActivity(intent);
    }

}
