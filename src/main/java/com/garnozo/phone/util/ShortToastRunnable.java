package com.garnozo.phone.util;

import android.content.Context;
import android.widget.Toast;

/**
 * The short twin of ToastRunnable: reuses one Toast, cachedToast. Different text updates it in
 * place; the same text gets a fresh Toast only after 2000 ms, the short toast duration.
 */
class ShortToastRunnable implements Runnable {

    private final Context context;
    private final CharSequence text;

    ShortToastRunnable(Context context,CharSequence text){
    	this.context = context;
        this.text = text;
    }

    @Override
    public void run() {
        if (ToastUtil.cachedToast == null) {
        	ToastUtil.cachedToast = Toast.makeText(context,text, Toast.LENGTH_SHORT);
        	ToastUtil.lastText = text;
        	ToastUtil.currentTime = System.currentTimeMillis();
        }else{
        	ToastUtil.currentTime = System.currentTimeMillis();
        	if (text.equals(ToastUtil.lastText)) {
        		if (ToastUtil.currentTime - ToastUtil.lastShowTime > 2000) {
        			ToastUtil.cachedToast = Toast.makeText(context,text, Toast.LENGTH_SHORT);
				}
			}else{
				ToastUtil.lastText = text;
				ToastUtil.cachedToast.setText(ToastUtil.lastText);
			}
        }
        ToastUtil.cachedToast.show();
        ToastUtil.lastShowTime = ToastUtil.currentTime;
    }

}
