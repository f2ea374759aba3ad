/*
 * Retries device login with message 10. While AppController.busy is false, each message sends
 * device info and schedules the next attempt 10000 ms later, first removing any queued copy. Once
 * BusinessMessageListener sets busy after a successful login, the next message only clears the
 * queue and the retries stop. Other what values are ignored.
 */
package com.garnozo.control;

import android.os.Handler;
import android.os.Message;

class LoginRetryHandler extends Handler {
    final AppController manager;

    LoginRetryHandler(AppController appController) {
	manager = appController;
    }

    @Override
    public void handleMessage(Message paramMessage) {
	if (paramMessage.what == 10) {
	    System.out.println("设备登陆中。。。");

	    if (manager.busy)
		manager.handler.removeMessages(10);
	    else {
		manager.sendDeviceInfo();

		manager.handler.removeMessages(10);

		manager.handler.sendEmptyMessageDelayed(10, 10000L);
	    }
	}
    }
}
