/*
 * Holds one lazily created cached thread pool behind a singleton and runs submitted tasks on it.
 */
package com.valrolio.wish.threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ExecutorManager {
    private static ExecutorManager instance;
    private ExecutorService executor;

    private ExecutorManager() {
        // A cached pool starts threads on demand and reuses idle ones, so each task is handed
        // straight to a thread.
        executor = Executors.newCachedThreadPool();
    }

    public static ExecutorManager getInstance() {
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
