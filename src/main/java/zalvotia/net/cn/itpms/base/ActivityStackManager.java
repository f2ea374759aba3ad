/*
 * Holds the open activities in one lazily created instance that callers push and pop;
 * popAllActivityExceptOne finishes each held activity whose class differs from the one given.
 */
package zalvotia.net.cn.itpms.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class ActivityStackManager {
	private static ActivityStackManager instance;
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static synchronized ActivityStackManager getScreenManager() {
		if (instance == null) {
			instance = new ActivityStackManager();
		}
		return instance;
	}

	public void pushActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void popActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * 结束栈中除cls以外的所有Activity; with null, all of them.
	 */
	public void popAllActivityExceptOne(Class<?> cls) {
		// Iterates over a copy, since removing from the stack while looping over it directly would
		// throw ConcurrentModificationException.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (cls == null || !activity.getClass().equals(cls)) {
				activity.finish();
				activityStack.remove(activity);
			}
		}
	}
}
