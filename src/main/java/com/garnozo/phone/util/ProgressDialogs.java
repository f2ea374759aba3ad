/*
 * Builds two ProgressDialog instances with their settings applied but does not show them; the
 * caller shows and dismisses them.
 */
package com.garnozo.phone.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.garnozo.phone.R;

/**
 * 自定义进度框
 */
public class ProgressDialogs {

    /**
     * 创建自定义信息提示框
     * @param context 上下文
     * @param msg 提示信息
     */
    public static ProgressDialog createMessageDialog(Context context,
            String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        // The back key can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(msg);
        return dialog;
    }

    /**
     * 创建自定义信息下载框
     */
    public static ProgressDialog createDownloadDialog(Context context){
        ProgressDialog dialog = new ProgressDialog(context);
        // This is a determinate horizontal bar, so the caller must update the progress against the
        // default maximum of 100 or one it sets.
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("正在下载至您的手机中……");
        dialog.setMessage(null);
        dialog.setIcon(R.drawable.ic_launcher_dialog);
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
