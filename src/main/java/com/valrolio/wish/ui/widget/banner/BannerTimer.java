/*
 * Posts Runnables on a Handler after a delay and removes them later by the original Runnable.
 * postDelayed wraps the Runnable in a TaskNode, links that node right after the sentinel head and
 * posts the node's ScheduledTask. removeCallbacks finds the newest node with the same Runnable,
 * unlinks it and removes its task from the Handler. A task that runs unlinks its own node first,
 * so the list holds only posts that have neither run nor been removed.
 */
package com.valrolio.wish.ui.widget.banner;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 定时器：Runnable以弱引用包装后投递，任务节点记录在双向链表中，以便按Runnable移除。
 */
public class BannerTimer {

    /**
     * Every node shares this lock, so insert, unlink and findTask exclude each other across the
     * whole list.
     */
    private Lock lock = new ReentrantLock();

    /**
     * Sentinel with a null runnable. Searches start at head.next, so it never matches.
     */
    @VisibleForTesting
    final TaskNode head;
    private final CallbackHandler handler;

    public BannerTimer() {
        head = new TaskNode(lock, null);
        // Built with the no-argument Handler constructor, so the timer must be created on a thread
        // with a Looper, and its tasks run on that thread.
        handler = new CallbackHandler();
    }

    /**
     * encapsulate Runnable to ScheduledTask with java Weak Reference
     *
     * @param runnable Runnable object
     * @return ScheduledTask Object
     */
    private ScheduledTask wrapTask(@NonNull Runnable runnable) {
        if (runnable == null) throw new NullPointerException("Runnable can't be null");
        TaskNode node = new TaskNode(lock, runnable);
        // Linked right after head, so the newest post is found first: with head → A, posting B
        // gives head → B → A.
        head.insert(node);
        return node.task;
    }

    public final boolean postDelayed(Runnable r, long delayMills) {
        ScheduledTask task = wrapTask(r);
        return handler.postDelayed(task, delayMills);
    }

    public final void removeCallbacks(Runnable r) {
        // Removes one posting per call; if the same Runnable is pending twice, only the newest one
        // is cancelled.
        ScheduledTask task = head.findTask(r);
        if (task != null) {
            handler.removeCallbacks(task);
        }
    }

    static class TaskNode {
        @Nullable
        TaskNode prev; //双向链表，
        @Nullable
        TaskNode next;

        @NonNull
        final ScheduledTask task;
        @NonNull
        final Runnable runnable;
        @NonNull
        Lock lock;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable r) {
            this.runnable = r;
            this.lock = lock;
            this.task = new ScheduledTask(new WeakReference<>(r), new WeakReference<>(this));
        }

        /**
         * unlink self from link 双向链表删除当前节点
         *
         * @return the ScheduledTask
         */
        public ScheduledTask unlink() {
            lock.lock();
            try {
                if (prev != null) {  // head.prev is always null
                    prev.next = next;
                }
                if (next != null){
                    next.prev = prev;
                }
                prev = null;
                next = null;
            } finally {
                lock.unlock();
            }
            return task;
        }

        public void insert(@NonNull TaskNode node) {
            lock.lock();
            try {
                // Fixes the old successor's back link before next is overwritten; done the other
                // way round, the old successor would be lost.
                if (next != null) {
                    next.prev = node;
                }
                node.next = next;
                next = node;
                node.prev = this;
            } finally {
                lock.unlock();
            }

        }

        @Nullable
        public ScheduledTask findTask(Runnable runnable) {
            lock.lock();
            try {
                TaskNode nodeLoop = next;
                while (nodeLoop != null) {
                    // Compares by identity, not equals.
                    if (nodeLoop.runnable == runnable) {
                        // unlink takes the lock again while it is already held here, which
                        // ReentrantLock allows.
                        return nodeLoop.unlink();
                    }
                    nodeLoop = nodeLoop.next;
                }
                return null;
            } finally {
                lock.unlock();
            }
        }

    }

    /**
     * 静态Handler；回调引用为空时不处理消息。
     */
    private static class CallbackHandler extends Handler {

        private final WeakReference<Handler.Callback> callbackRef;

        CallbackHandler() {
            callbackRef = null;
        }

        /**
         * Handler runs posted Runnables itself without calling handleMessage, so the timer's tasks
         * never pass through here.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(callbackRef == null){
                return;
            }
            Callback callback = callbackRef.get();
            if (callback == null) {
                return;
            }
            callback.handleMessage(msg);
        }
    }

    static class ScheduledTask implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<TaskNode> nodeRef;

        ScheduledTask(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable r = runnableRef.get();
            TaskNode node = nodeRef.get();
            // Unlinks before running, so a Runnable that reposts itself, as the banners' auto play
            // does, leaves only its new node in the list.
            if (node != null) {
                node.unlink();
            }
            if (r != null) {
                r.run();
            }
        }
    }
}
