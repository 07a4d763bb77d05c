package com.quaneto.country.lookup.task;

import com.quaneto.country.lookup.CountryLookupApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

import h.a.a_2;

/**
 * Each get() reads all three providers afresh and returns a new CountryListTask. Tasks therefore
 * never share region or Resources state.
 */
public final class CountryListTaskFactory implements b_2<CountryListTask> {
    private final a_2<CountryLookupApi> api;

    private final a_2<ThreadExecutor> scheduler;

    private final a_2<PostExecutionThread> errorHandler;

    public CountryListTaskFactory(a_2<CountryLookupApi> api,
                                  a_2<ThreadExecutor> scheduler,
                                  a_2<PostExecutionThread> errorHandler) {
        this.api = api;
        this.scheduler = scheduler;
        this.errorHandler = errorHandler;
    }

    public static CountryListTaskFactory create(a_2<CountryLookupApi> api,
                                                a_2<ThreadExecutor> scheduler,
                                                a_2<PostExecutionThread> errorHandler) {
        return new CountryListTaskFactory(api, scheduler, errorHandler);
    }

    /**
     * Static, so a task can be built from providers without a factory instance. Each call invokes
     * get() on every provider at that moment.
     */
    public static CountryListTask provide(a_2<CountryLookupApi> api,
                                          a_2<ThreadExecutor> scheduler,
                                          a_2<PostExecutionThread> errorHandler) {

        return new CountryListTask(api.get(), scheduler.get(), errorHandler.get());
    }

    @Override
    public CountryListTask get() {
        return provide(api, scheduler, errorHandler);
    }


}
