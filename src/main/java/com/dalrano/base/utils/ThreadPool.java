/*
 * Offers one process-wide executor that runs submitted tasks on background threads named
 * thread_task#0, thread_task#1 and so on. The singleton is built lazily through a holder class.
 * The executor itself is created on the first execute call and is sized from the CPU count read in
 * the constructor.
 */
package com.dalrano.base.utils;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPool {
    private int CPU_COUNT;
    private int CORE_POOL_SIZE;
    private int MAX_POOL_SIZE;
    private long KEEP_ALIVE;
    private ThreadPoolExecutor THREAD_POOL_EXECUTOR;
    private ThreadFactory sThreadFactory;

    private ThreadPool() {
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        CORE_POOL_SIZE = CPU_COUNT;
        // With 4 CPUs this gives 4 core threads and a maximum of 13.
        MAX_POOL_SIZE = CPU_COUNT * 3 + 1;
        // Idle threads above the core count stop after 10 seconds.
        KEEP_ALIVE = 10L;
        sThreadFactory = new ThreadFactory() {
            // The counter belongs to this one factory, so thread names start at 0 and rise by one
            // for each thread made.
            private final AtomicInteger mCount = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "thread_task#" + mCount.getAndIncrement());
            }
        };
    }

    /**
     * The JVM runs the ThreadPool constructor only when getInstance first touches this class, and
     * class initialisation makes that happen once.
     */
    private static class SingletonHolder {
        private static final ThreadPool instance = new ThreadPool();
    }

    public static ThreadPool getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Synchronized so that two threads calling execute at once cannot each create their own
     * executor.
     */
    private synchronized ThreadPoolExecutor getThreadPoolExecutor() {
        if (THREAD_POOL_EXECUTOR == null) {
            THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(
                    CORE_POOL_SIZE, MAX_POOL_SIZE,
                    KEEP_ALIVE, TimeUnit.SECONDS,
                    new LinkedBlockingDeque<Runnable>(), sThreadFactory);
        }
        return THREAD_POOL_EXECUTOR;
    }

    //执行的子线程
    public void execute(Runnable runnable) {
        // When every core thread is busy, the task waits in the deque, which has no capacity
        // limit.
        getThreadPoolExecutor().execute(runnable);
    }
}
