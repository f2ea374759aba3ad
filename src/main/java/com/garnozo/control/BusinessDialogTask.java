/*
 * A Runnable that builds and shows a ConfirmDismissDialog with a fixed title, a fixed confirm
 * label and the description from the given BusinessContext. It keeps both values until run and
 * shows a new dialog each time it runs.
 */
package com.garnozo.control;

import android.content.Context;

import com.garnozo.socket.bean.BusinessContext;

class BusinessDialogTask implements Runnable {
    final SocketResultListener listener;
    private final Context context;
    private final BusinessContext businessContext;

    BusinessDialogTask(SocketResultListener listener, Context context, BusinessContext businessContext) {
        this.listener = listener;
        this.context = context;
        this.businessContext = businessContext;
    }

    @Override
    public void run() {
        ConfirmDismissDialog dialog = new ConfirmDismissDialog(this, this.context, "温馨提示", this.businessContext.getDescription(), "确定");
        dialog.show();
    }
}
