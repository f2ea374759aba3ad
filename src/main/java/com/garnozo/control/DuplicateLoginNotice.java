/*
 * Shows a long Toast telling the user their account has logged in elsewhere, using the context of
 * the listener's manager.
 */
package com.garnozo.control;

import android.widget.Toast;

class DuplicateLoginNotice implements Runnable {
    final SocketResultListener listener;

    DuplicateLoginNotice(SocketResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(this.listener.manager.context, "您的账号已经在其他地方登录！", Toast.LENGTH_LONG).show();
    }
}
