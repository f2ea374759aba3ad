/*
 * Displays a long Toast saying the account is logged in elsewhere; run it on a thread with a
 * Looper, as Toast requires.
 */
package com.garnozo.control;

import android.widget.Toast;

class DuplicateLoginToast implements Runnable {
    final SocketResultListener listener;

    DuplicateLoginToast(SocketResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(this.listener.manager.context, "您的账号已经在其他地方登录！", Toast.LENGTH_LONG).show();
    }
}
