/*
 * Keeps a single background thread with its own Looper. The thread starts as soon as getInstance
 * creates it and is cleared when its loop ends, so the next call builds a fresh one.
 */
package com.valrolio.wish.threading;

import android.os.Handler;
import android.os.Looper;

import com.valrolio.wish.common.log.Logger;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 专门用来处理业务的worker handler thread.
 */
public class WorkerHandlerThread extends Thread {
    /**
     * Numbers the thread names and rises by one each time a new thread replaces a stopped one.
     */
    private final static AtomicInteger counter = new AtomicInteger(0);
    private static WorkerHandlerThread instance = null;
    private final Object lock = new Object();

    private WorkerHandlerThread(int id) {
        setName("WorkerHandlerThread " + id);
    }

    public static WorkerHandlerThread getInstance() {
        if (instance == null) {
            synchronized (WorkerHandlerThread.class) {
                if (instance == null) {
                    final int threadId = counter.incrementAndGet();
                    instance = new WorkerHandlerThread(threadId);
                    instance.start();
                }
            }
        }

        return instance;
    }

    @Override
    public void run() {
        Logger.debug("Worker Handler Thread Started!");
        // prepare must come before the Handler is built, because a Handler needs a Looper on its
        // thread.
        Looper.prepare();
        synchronized (lock) {
            new Handler();
            lock.notifyAll();
        }
        // Blocks here, handling messages until the looper quits.
        Looper.loop();
        Logger.debug("Worker Handler Thread Stopped!");
        instance = null;
    }
}
