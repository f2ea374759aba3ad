/*
 * Drives the captcha button's countdown, one tick per second through message 5.
 */
package com.garnozo.phone;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class RegistCountdownHandler extends Handler {
    final RegistActivity activity;

    RegistCountdownHandler(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 5) {
            Log.i("abc", "TIMER");
            activity.handler.sendEmptyMessageDelayed(5, 1000);

            activity.captchaButton.setText("获取验证码(" + activity.countdownSeconds + ")");
            // At 0 the queued tick is removed and the button re-enabled; the counter is set to 30
            // and the decrement below leaves it at 29. Example: 2, 1, 0 appear on successive
            // ticks.
            if (activity.countdownSeconds == 0) {
                activity.handler.removeMessages(5);
                activity.captchaButton.setText("获取验证码");
                activity.captchaButton.setClickable(true);
                activity.countdownSeconds = 30;
            } else {
                activity.captchaButton.setClickable(false);
            }
            activity.countdownSeconds--;
        }
    }
}
