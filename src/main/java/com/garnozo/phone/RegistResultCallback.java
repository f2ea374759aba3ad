/*
 * Handles socket replies for the registration screen. A fixed network-error text gets a long toast
 * and closes any showing progress dialog; other text is parsed as JSON, and only msgtype 0 replies
 * with action 1 and devicetype 1 are acted on: the lifecycleListener is flagged timed out and the
 * business code chosen.
 */
package com.garnozo.phone;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.garnozo.phone.util.PrefsStore;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.BusinessContext;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.callback.StringCallback;

class RegistResultCallback implements StringCallback {
    final RegistActivity activity;

    RegistResultCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // The error text is plain text, not JSON, so it is matched exactly here before any
        // parsing.
        if ("网络异常，请检查网络！".equals(result)) {
            System.out.println("RegistActivity:" + result);
            ToastUtil.showLongToastOnUiThread(activity, activity, result);
            if (activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
        } else {
            BusinessResultInfo businessResultInfo = new Gson().
                    fromJson(result, BusinessResultInfo.class);

            int msgType = businessResultInfo.getMsgtype();

            if (msgType == 2) {

            } else if (msgType == 0) {
                if (businessResultInfo.getAction() != 1) {
                    return;
                }
                if (businessResultInfo.getDevicetype() != 1) {
                    return;
                }
                activity.lifecycleListener.setTimedOut(true);
                // Parsed before the switch, so status and description are read for every business
                // code, even ones the switch skips.
                BusinessContext context = new Gson().fromJson(businessResultInfo.getContext(), BusinessContext.class);
                int status = context.getStatus();
                String desc = context.getDescription();
                switch (businessResultInfo.getBusinesscode()) {
                    // Status 0 saves the phone number as the user name and swaps this screen for
                    // LoginActivity; either way the description is toasted and the progress dialog
                    // closed.
                    case 196610:
                        if (status != 0) {
                            ToastUtil.showToastOnUiThread(activity, activity, desc);

                        } else {
                            ToastUtil.showToastOnUiThread(activity, activity, desc);
                            PrefsStore.saveUserName(activity.phoneNumber, activity.getApplicationContext());
                            Intent intent = new Intent(activity, LoginActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                        activity.progressDialog.dismiss();
                        break;
                    // This code only logs and toasts; the progress dialog stays as it is.
                    case 196609:
                        Log.e("abc", "" + result);
                        ToastUtil.showToastOnUiThread(activity, activity, desc);
                        break;
                }
            }
        }
    }
}
