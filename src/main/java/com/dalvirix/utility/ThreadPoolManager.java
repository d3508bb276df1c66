/*
 * Holds one lazily created, process-wide ThreadPoolExecutor and runs submitted Runnables on it
 * through execute. Callers reach it only through getInstance, since the constructor is private.
 */
package com.dalvirix.utility;

import android.annotation.SuppressLint;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池工具类
 */
public class ThreadPoolManager {
	/**
	 * volatile so the double-checked locking in getInstance publishes a fully constructed manager
	 * to other threads.
	 */
	private static volatile ThreadPoolManager instance;

	private ThreadPoolExecutor executor = null;
	private static final int CORE_POOL_SIZE = 5;// 核心线程数
	private static final int MAX_POOL_SIZE = 8;// 最大线程数
	private static final int KEEP_ALIVE_TIME = 0;// 存活时间

	@SuppressLint("NewApi")
	private ThreadPoolManager() {
		if (executor == null) {
			// The deque is unbounded, so ThreadPoolExecutor never grows past the 5 core threads.
			// MAX_POOL_SIZE and the zero keep-alive only govern threads beyond core.
			BlockingQueue<Runnable> workQueue = new LinkedBlockingDeque<Runnable>();
			executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
					KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue);
		}
	}

	/**
	 * 线程池管理是单例的
	 */
	public static ThreadPoolManager getInstance() {
		if (instance == null) {
			synchronized (ThreadPoolManager.class) {
				if (instance == null) {
					instance = new ThreadPoolManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 执行线程任务
	 * 
	 * @param r
	 *            one runnable
	 */
	public final void execute(Runnable r) {
		executor.execute(r);
	}

	/**
	 * 关闭线程池，不再接收新任务
	 */
	private void shutdown() {
		executor.shutdown();
	}
}
