package com.quaneto.app;

import com.quaneto.usecase.PostExecutionThread;

import g.b.y;

public class DefaultSchedulerProvider implements PostExecutionThread {
    DefaultSchedulerProvider() {
    }

    /**
     * The scheduler is fetched on every call, not stored in a field.
     */
    @Override
    public y getScheduler() {
        return g.b.f0.b.a_2.a();
    }
}
