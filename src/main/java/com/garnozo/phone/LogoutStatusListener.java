/*
 * Network check run before logout on the about screen: NetworkChecker reports a network type, and
 * this class either warns that there is no connection or asks the user to confirm logging out.
 */
package com.garnozo.phone;

import android.content.Context;
import android.util.Log;

import com.garnozo.phone.util.NetworkChecker;
import com.garnozo.phone.util.ToastUtil;

class LogoutStatusListener extends NetworkChecker {

    final AboutDetailActivity activity;

    LogoutStatusListener(AboutDetailActivity activity ,Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onNetworkType(int network) {
        Log.i("1", "status:" + network);
        // -1 is treated as no connection and only toasts; 0 and 1 both open the same confirmation
        // dialog; any other value does nothing.
        switch (network) {
            case -1:
                ToastUtil.showLongToastOnUiThread(activity, activity, activity.getResources()
                        .getString(R.string.network_no_connect));
                break;
            case 0:
            case 1:
                new CarOtaDownLoadConfirmDialog(this, activity, "退出确认", "您是否真的要退出登录？").show();
                break;
            default:
                break;

        }
    }
}
