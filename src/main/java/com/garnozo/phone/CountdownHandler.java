/*
 * Drives the verification-code button countdown. Each message 0 reschedules itself one second
 * later, shows the remaining count and keeps the button unclickable until the count reaches 0.
 */
package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class CountdownHandler extends Handler {

    final ChangePasswordActivity activity;

    CountdownHandler(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0){

            Log.i("abc","TIMER");
            activity.countdownHandler.sendEmptyMessageDelayed(0,1000);
            activity.getCodeText.setText("获取验证码(" + activity.countdown + ")");
            // At 0 the pending tick is removed, the button is restored and the count is reset to
            // 30; the decrement below then leaves it at 29.
            if (activity.countdown == 0) {//当数量减到0时
                activity.countdownHandler.removeMessages(0);
                activity.getCodeText.setText("获取验证码");
                activity.getCodeText.setClickable(true);
                activity.countdown = 30;
            }else{
                activity.getCodeText.setClickable(false);
            }

            activity.countdown--;
        }
    }

}
