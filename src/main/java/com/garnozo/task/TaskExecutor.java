package com.garnozo.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import com.garnozo.bussiness.thread.BusinessTask;

/**
 * 任务队列：在固定数量的线程上执行BusinessTask
 */
public class TaskExecutor {

	private final ExecutorService executor;

	public TaskExecutor() {
		this(1);
	}

	public TaskExecutor(int threads) {
		executor = Executors.newFixedThreadPool(threads, r -> {
			Thread t = new Thread(r, "TaskExecutor");
			t.setDaemon(true);
			return t;
		});
	}

	public void execute(BusinessTask task) {
		executor.execute(task);
	}

	public Future<?> submit(BusinessTask task) {
		return executor.submit(task);
	}
}
