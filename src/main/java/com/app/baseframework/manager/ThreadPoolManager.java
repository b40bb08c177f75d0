/*
 * Holds two process-wide executors: up to five tasks run at once on the fixed pool, and further
 * tasks wait in its queue, while serialized tasks run one at a time on a single worker thread.
 * Each call to handlerRunnable picks one of them with its flag.
 */
package com.app.baseframework.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池（单例）
 */
public class ThreadPoolManager {

	private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

	/** 普通任务的线程池 */
	private final ExecutorService pool = Executors.newFixedThreadPool(5);

	/** 需要按提交顺序逐个执行的任务 */
	private final ExecutorService serial = Executors.newSingleThreadExecutor();

	private ThreadPoolManager() {
	}

	public static ThreadPoolManager getInstance() {
		return INSTANCE;
	}

	/**
	 * 在后台执行任务
	 * @param runnable 任务
	 * @param serialized true：与其他同类任务按提交顺序在同一线程中逐个执行；false：交给线程池并发执行
	 */
	public void handlerRunnable(Runnable runnable, boolean serialized) {
		(serialized ? serial : pool).execute(runnable);
	}
}
