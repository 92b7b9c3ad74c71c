/*
 * Process-wide thread pool for background jobs such as GIF encoding. The singleton comes from a
 * holder class, and its ThreadPoolHolder is built lazily with double-checked locking on a volatile
 * field. ThreadPoolHolder wraps a ThreadPoolExecutor and builds a new one before running a task if
 * the current pool is shut down.
 */
package com.bramerix.android.keyboard.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 统一管理的线程池
 */
public class TaskExecutor {

    /**
     * volatile makes a thread that passes the unlocked null check see a fully built holder.
     */
    private volatile ThreadPoolHolder executor;
    private static final class InstanceHolder {

        public static TaskExecutor instance = new TaskExecutor();
    }

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return InstanceHolder.instance;
    }

    public final ThreadPoolHolder getExecutor() {
        if (executor == null) {
            synchronized (TaskExecutor.class) {
                if (executor == null) {
                    executor = new ThreadPoolHolder();
                }
            }
        }
        return executor;
    }

    public static final class ThreadPoolHolder {

        /**
         * the {@link #pool} 的配置, 最小核心线程数
         */
        private int corePoolSize = 2;
        /**
         * the {@link #pool} 的配置, 最大线程数
         */
        private int maximumPoolSize = corePoolSize + 1;
        /**
         * the {@link #pool} 的配置, 线程空闲时的保持时长
         */
        private long keepAliveTime = 5;

        private ThreadPoolExecutor pool;

        /**
         * 添加一个任务
         */
        public final void execute(Runnable task) {
            // A shut-down pool rejects new tasks, so a fresh pool replaces it first.
            if (pool.isShutdown() || pool.isTerminated() || pool.isTerminating()) {
                createPool();
            }
            pool.execute(task);
        }

        private ThreadPoolHolder() {
            createPool();
        }

        private void createPool() {
            // With an unbounded queue, the executor adds threads past the core size only when the
            // queue is full, which never happens. At most two threads run and extra tasks wait, so
            // the 5 ms keep-alive, which applies only above the core count, has no effect.
            pool = new ThreadPoolExecutor(
                    corePoolSize,
                    maximumPoolSize,
                    keepAliveTime,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    Executors.defaultThreadFactory(),
                    new ThreadPoolExecutor.AbortPolicy()
            );
        }
    }
}
