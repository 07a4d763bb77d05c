/*
 * Supplies Android's main-thread scheduler as the post-execution thread; the package-private
 * constructor limits creation to this package.
 */
package com.quaneto.app;

import com.quaneto.usecase.PostExecutionThread;

import io.reactivex.Scheduler;

public class DefaultSchedulerProvider implements PostExecutionThread {
    DefaultSchedulerProvider() {
    }

    @Override
    public Scheduler getScheduler() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
