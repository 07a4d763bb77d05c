package com.quaneto.country.lookup.task;

import com.quaneto.country.lookup.CountryLookupApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new CountrySearchTask from current provider values. Search text and locale
 * therefore never leak between tasks.
 */
public final class CountrySearchTaskFactory implements Factory<CountrySearchTask> {
    private final Provider<CountryLookupApi> api;

    private final Provider<ThreadExecutor> scheduler;

    private final Provider<PostExecutionThread> errorHandler;

    public CountrySearchTaskFactory(Provider<CountryLookupApi> api,
                                    Provider<ThreadExecutor> scheduler,
                                    Provider<PostExecutionThread> errorHandler) {
        this.api = api;
        this.scheduler = scheduler;
        this.errorHandler = errorHandler;
    }

    public static CountrySearchTaskFactory create(Provider<CountryLookupApi> api,
                                                  Provider<ThreadExecutor> scheduler,
                                                  Provider<PostExecutionThread> errorHandler) {
        return new CountrySearchTaskFactory(api, scheduler, errorHandler);
    }

    /**
     * Static, so it can be called without a factory instance. It can reach the protected
     * constructor only because it shares the package.
     */
    public static CountrySearchTask provide(Provider<CountryLookupApi> api,
                                            Provider<ThreadExecutor> scheduler,
                                            Provider<PostExecutionThread> errorHandler) {

        return new CountrySearchTask(api.get(), scheduler.get(), errorHandler.get());
    }

    @Override
    public CountrySearchTask get() {
        return provide(api, scheduler, errorHandler);
    }


}
