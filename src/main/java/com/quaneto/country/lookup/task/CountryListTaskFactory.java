package com.quaneto.country.lookup.task;

import com.quaneto.country.lookup.CountryLookupApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() reads all three providers afresh and returns a new CountryListTask. Tasks therefore
 * never share region or Resources state.
 */
public final class CountryListTaskFactory implements Factory<CountryListTask> {
    private final Provider<CountryLookupApi> api;

    private final Provider<ThreadExecutor> scheduler;

    private final Provider<PostExecutionThread> errorHandler;

    public CountryListTaskFactory(Provider<CountryLookupApi> api,
                                  Provider<ThreadExecutor> scheduler,
                                  Provider<PostExecutionThread> errorHandler) {
        this.api = api;
        this.scheduler = scheduler;
        this.errorHandler = errorHandler;
    }

    public static CountryListTaskFactory create(Provider<CountryLookupApi> api,
                                                Provider<ThreadExecutor> scheduler,
                                                Provider<PostExecutionThread> errorHandler) {
        return new CountryListTaskFactory(api, scheduler, errorHandler);
    }

    /**
     * Static, so a task can be built from providers without a factory instance. Each call invokes
     * get() on every provider at that moment.
     */
    public static CountryListTask provide(Provider<CountryLookupApi> api,
                                          Provider<ThreadExecutor> scheduler,
                                          Provider<PostExecutionThread> errorHandler) {

        return new CountryListTask(api.get(), scheduler.get(), errorHandler.get());
    }

    @Override
    public CountryListTask get() {
        return provide(api, scheduler, errorHandler);
    }


}
