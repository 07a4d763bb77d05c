package com.quaneto.country.lookup.task;

import com.quaneto.country.lookup.CountryLookupApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

import h.a.a_2;

/**
 * Each get() builds a new CountrySearchTask from current provider values. Search text and locale
 * therefore never leak between tasks.
 */
public final class CountrySearchTaskFactory implements b_2<CountrySearchTask> {
    private final a_2<CountryLookupApi> api;

    private final a_2<ThreadExecutor> scheduler;

    private final a_2<PostExecutionThread> errorHandler;

    public CountrySearchTaskFactory(a_2<CountryLookupApi> api,
                                    a_2<ThreadExecutor> scheduler,
                                    a_2<PostExecutionThread> errorHandler) {
        this.api = api;
        this.scheduler = scheduler;
        this.errorHandler = errorHandler;
    }

    public static CountrySearchTaskFactory create(a_2<CountryLookupApi> api,
                                                  a_2<ThreadExecutor> scheduler,
                                                  a_2<PostExecutionThread> errorHandler) {
        return new CountrySearchTaskFactory(api, scheduler, errorHandler);
    }

    /**
     * Static, so it can be called without a factory instance. It can reach the protected
     * constructor only because it shares the package.
     */
    public static CountrySearchTask provide(a_2<CountryLookupApi> api,
                                            a_2<ThreadExecutor> scheduler,
                                            a_2<PostExecutionThread> errorHandler) {

        return new CountrySearchTask(api.get(), scheduler.get(), errorHandler.get());
    }

    @Override
    public CountrySearchTask get() {
        return provide(api, scheduler, errorHandler);
    }


}
