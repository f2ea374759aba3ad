/*
 * Shows a long toast on the UI thread and reuses one shared Toast held in ToastUtil's static
 * fields, so new messages replace the current one instead of queueing.
 */
package com.garnozo.phone.util;

import android.content.Context;
import android.widget.Toast;

class ToastRunnable implements Runnable {

    private final Context context;
    private final CharSequence text;

    ToastRunnable(Context context,CharSequence text){
    	this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        if (ToastUtil.currentToast == null) {
        	ToastUtil.currentToast = Toast.makeText(context,text, Toast.LENGTH_LONG);
        	ToastUtil.lastText = text;
        	ToastUtil.currentTime = System.currentTimeMillis();
        }else{
        	ToastUtil.currentTime = System.currentTimeMillis();
        	// A repeat of the same text makes a new toast only after more than 3500 ms since the
        	// last show; shown at 1000 ms and again at 3000 ms, the 2000 ms gap reuses the current
        	// toast.
        	if (text.equals(ToastUtil.lastText)) {
        		if (ToastUtil.currentTime - ToastUtil.lastShowTime > 3500) {
    				//show again
        			ToastUtil.currentToast = Toast.makeText(context,text, Toast.LENGTH_LONG);
				}
			}else{
				ToastUtil.lastText = text;
				// A different text is put into the current toast rather than into a new one.
				ToastUtil.currentToast.setText(ToastUtil.lastText);
			}
        }
        ToastUtil.currentToast.show();
        ToastUtil.lastShowTime = ToastUtil.currentTime;
    }

}
