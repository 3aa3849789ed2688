package com.valrolio.wish.base.net;

import java.util.concurrent.CountDownLatch;

/**
 * A request finished elsewhere: the worker marks it succeeded or failed, and execute waits for
 * that mark.
 */
public class RequestCall {
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * Written before countDown, so execute sees the final value once await returns.
     */
    private volatile boolean succeeded;

    public RequestCall() {
    }

    public void markSucceeded() {
        succeeded = true;
        done.countDown();
    }

    public void markFailed(Exception e) {
        // The exception is not kept; execute only returns false.
        done.countDown();
    }

    /**
     * Blocks until markSucceeded or markFailed has been called.
     *
     * @return true if the request succeeded
     */
    public boolean execute() throws InterruptedException {
        done.await();
        return succeeded;
    }
}
