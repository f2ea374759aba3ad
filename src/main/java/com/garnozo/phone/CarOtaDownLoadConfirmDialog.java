/*
 * Confirm dialog that logs out on its negative button: it shows the logout progress dialog, builds
 * the logout body, starts the connection timer, then sends the body over the socket; the positive
 * button just dismisses.
 */
package com.garnozo.phone;

import android.content.Context;
import android.content.DialogInterface;

import com.garnozo.phone.dialog.ConfirmDialog;
import com.garnozo.socket.bean.Body;

class CarOtaDownLoadConfirmDialog extends ConfirmDialog {
    final LogoutStatusListener listener;

    CarOtaDownLoadConfirmDialog(LogoutStatusListener listener, Context context, String title, String contentInfo) {
        super(context, title, contentInfo);
        this.listener = listener;
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {
        listener.activity.logoutProgressDialog.show();
        Body body = listener.activity.buildLogoutBody();
        listener.activity.connectionListener.startTimer();
        listener.activity.socketManager.send(body);
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
