/*
 * Runs submitted Runnables on a thread pool whose workers come from a custom factory that names
 * them and gives them large stacks. There are three core threads, and work beyond what the busy
 * threads can take waits in FIFO order in a LinkedBlockingQueue with no set capacity.
 */
package com.quaneto.threading;

import com.quaneto.usecase.ThreadExecutor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class JobExecutor implements ThreadExecutor {

    private static final int INITIAL_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 7;

    // Sets the amount of time an idle thread waits before terminating
    private static final int KEEP_ALIVE_TIME = 10;

    // Sets the Time Unit to seconds
    private static final TimeUnit KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS;

    private final BlockingQueue<Runnable> workQueue;
    private final ThreadPoolExecutor threadPoolExecutor;
    private final ThreadFactory threadFactory;

    public JobExecutor() {
        this.workQueue = new LinkedBlockingQueue<>();
        this.threadFactory = new DefaultThreadFactory();
        this.threadPoolExecutor = new ThreadPoolExecutor(INITIAL_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, this.workQueue, this.threadFactory);
    }

    @Override public void execute(Runnable runnable) {
        // Rejects null with IllegalArgumentException before it reaches the pool, instead of the
        // NullPointerException that ThreadPoolExecutor itself throws.
        if (runnable == null) {
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        }

        this.threadPoolExecutor.execute(runnable);
    }

    private static class DefaultThreadFactory implements ThreadFactory {
        private static final String THREAD_GROUP_NAME = "EXTRA_LARGE_STACK_SIZE_THREADS";
        private static final String THREAD_NAME = "job_executor_thread_";
        private int counter = 0;
        /**
         * Every thread made by this factory joins this one group; each JobExecutor creates its own
         * factory and so its own group.
         */
        ThreadGroup group = new ThreadGroup(THREAD_GROUP_NAME);

        /**
         * The last argument is the requested stack size in bytes, which the JVM may ignore; thread
         * names run job_executor_thread_0, job_executor_thread_1 and so on.
         */
        @Override public Thread newThread(Runnable runnable) {
            // Worker threads are created with an enlarged stack size
            return new Thread(group, runnable, THREAD_NAME + counter++, 20000000L);
        }
    }

}
