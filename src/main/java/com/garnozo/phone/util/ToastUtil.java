/*
 * Static helpers for showing toasts, some shown at once and some posted to an activity's UI
 * thread. The package-private fields hold the toast state that ToastRunnable reads and updates
 * from one call to the next.
 */
package com.garnozo.phone.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * 多线程Toast
 */
public class ToastUtil {

	/**
	 * Throwing here stops instantiation even through reflection.
	 */
	private ToastUtil() {
		/* can not be instantiated. */
		throw new UnsupportedOperationException("cannot be instantiated");
	}
	
	static CharSequence lastText;
	static Toast cachedToast;
	static Toast currentToast;
   /**
    * Both values are milliseconds from System.currentTimeMillis().
    */
   static  long currentTime,lastShowTime;
	
   public static synchronized void showToastOnUiThread(Activity activity, Context context,
	         CharSequence text) {
	        // Concatenation turns the text into a String and turns null into "null", so the
	        // runnable never gets a null.
	        String textLocal = text + "";
	        activity.runOnUiThread(new ShortToastRunnable(context,textLocal));
        }
	
    public static void showShortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
    
    /**
     * synchronized covers only the posting of the runnable; its run happens later on the UI
     * thread.
     */
    public static synchronized void showLongToastOnUiThread(Activity activity, Context context,
	         CharSequence text) {
	        String textLocal = text + "";
	        activity.runOnUiThread(new ToastRunnable(context,textLocal));
        }

	public static void showLongToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

	public static void showToast(Context context, CharSequence msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}

	public static void showToastById(Context context, int msgId, int duration) {
		Toast.makeText(context, msgId, duration).show();
	}
	
}
