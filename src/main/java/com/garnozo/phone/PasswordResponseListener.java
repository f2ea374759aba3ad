/*
 * Handles server replies for the change-password screen. A reply equal to the network-error text
 * is shown as a toast and closes the loading dialog. Anything else is parsed as JSON, and only
 * msgtype 0 with action 1 is acted on, by dispatching on the business code. The password-change
 * code returns to login on status 0.
 */
package com.garnozo.phone;

import android.content.Intent;

import com.google.gson.Gson;
import com.garnozo.phone.util.ToastUtil;
import com.garnozo.socket.bean.BusinessContext;
import com.garnozo.socket.bean.BusinessResultInfo;
import com.garnozo.socket.callback.StringCallback;

class PasswordResponseListener implements StringCallback {

   final ChangePasswordActivity activity;

    PasswordResponseListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final String resultInfo) {
        if("网络异常，请检查网络！".equals(resultInfo)){
            System.out.println("ChangePasswordActivity:"+resultInfo);
            ToastUtil.showLongToastOnUiThread(activity, activity,resultInfo);
            // loadingDialog must already exist here, because it is read without a null check.
            if(activity.loadingDialog.isShowing()){
                activity.loadingDialog.dismiss();
            }
        }else {
            // Any other text must be valid JSON for BusinessResultInfo; malformed JSON makes Gson
            // throw JsonSyntaxException.
            final BusinessResultInfo info = new Gson().fromJson(resultInfo, BusinessResultInfo.class);
            int resultCode = info.getMsgtype();
            int bc;
            // msgtype 1, msgtype 2 and any value other than 0 are all ignored.
            if (resultCode != 2) {
                switch (resultCode) {
                    case 0:
                        int bt = info.getAction();
                        if(bt == 1) {

                            // context is a JSON string nested inside the reply, so it is parsed a
                            // second time into BusinessContext.
                            BusinessContext context = new Gson().fromJson(info.getContext(), BusinessContext.class);
                            int status = context.getStatus();
                            String description = context.getDescription();

                            // This runs before the business code is checked, so every action-1
                            // reply, even one with an unknown code, sets the verification timer as
                            // timed out.
                            activity.verificationTimer.setTimedOut(true);

                            bc = info.getBusinesscode();
                            switch (bc) {
                                case 262145://获取验证码
                                    ToastUtil.showToastOnUiThread(activity,activity,description);
                                    break;
                                case 262146://修改密码
                                    if(status == 0){
                                        ToastUtil.showToastOnUiThread(activity, activity, description);
                                        Intent intent = new Intent(activity, LoginActivity.class);
                                        activity.startActivity(intent);
                                        activity.finish();
                                    }else{
                                        ToastUtil.showToastOnUiThread(activity, activity, description);
                                    }
                                    // Only the password-change branch closes the loading dialog; a
                                    // verification-code reply leaves it open.
                                    activity.loadingDialog.dismiss();
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    case 1:
                        break;
                }
            }
        }

    }
}
