/*
 * Confirm dialog whose two buttons both clear the user session and return to the login screen.
 * They differ only in the environment index saved first: the positive button saves 0 and the
 * negative button saves 1.
 */
package com.garnozo.phone;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.garnozo.env.ServerManager;
import com.garnozo.phone.dialog.ConfirmDialog;
import com.garnozo.phone.util.PrefsStore;

class LogoutConfirmDialog extends ConfirmDialog {
    final MyDebugActivity activity;

    LogoutConfirmDialog(MyDebugActivity activity,
                        Context context,
                        String title,
                        String message,
                        String positiveButton,
                        String negativeButton) {
        super(context, title, message, positiveButton, negativeButton);

        this.activity = activity;
    }

    @Override
    public void onPositiveClick(DialogInterface dialog, int which) {
        ServerManager.saveAndSetEnvironment(0, activity);
        // mediaServiceManager may be null, so it is torn down only when one exists.
        if (activity.mediaServiceManager != null) {
            activity.mediaServiceManager.onDestroy(activity);
        }
        // Blank strings overwrite all five stored user back fields before the login screen opens.
        PrefsStore.saveUserBackInfo("", "", "", "", "", activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Finishing removes this debug screen, so back from the login screen does not return to
        // it.
        activity.finish();
    }

    @Override
    public void onNegativeClick(DialogInterface dialog, int which) {
        ServerManager.saveAndSetEnvironment(1, activity);
        if (activity.mediaServiceManager != null) {
            activity.mediaServiceManager.onDestroy(activity);
        }
        PrefsStore.saveUserBackInfo("", "", "", "", "", activity);
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
