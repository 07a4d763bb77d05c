/*
 * Supplies JobExecutor instances; get and create each start a new executor with its own thread
 * pool, while getInstance returns the shared factory.
 */
package com.quaneto.threading;

import dagger.internal.Factory;

public final class JobExecutorFactory implements Factory<JobExecutor> {
    private static final JobExecutorFactory INSTANCE = new JobExecutorFactory();

    @Override
    public JobExecutor get() {
        return create();
    }

    public static JobExecutorFactory getInstance() {
        return INSTANCE;
    }

    public static JobExecutor create() {
        return new JobExecutor();
    }
}
