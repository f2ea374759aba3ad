/*
 * Holds one shared Android Context and one TaskExecutor for the app. getInstance creates the
 * object lazily under a class lock. addListener passes BusinessTask objects to the executor that
 * the constructor built.
 */
package com.garnozo.control;

import android.content.Context;

import com.garnozo.bussiness.thread.BusinessTask;
import com.garnozo.task.TaskExecutor;

public class AppContext {
	private static AppContext instance = null;

	private Context context;

	private TaskExecutor dispatcher = null;

	public AppContext() {
		super();
		dispatcher = new TaskExecutor();
	}

	public static synchronized AppContext getInstance() {
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Only hands the task to the executor created in the constructor. Nothing here tracks or
	 * removes it afterwards.
	 */
	public void addListener(BusinessTask businessListener) {
		dispatcher.execute(businessListener);
	}
	
}
