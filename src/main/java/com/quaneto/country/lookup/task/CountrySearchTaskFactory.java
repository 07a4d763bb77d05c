/*
 * Dagger factory for CountrySearchTask that holds providers for the api and both executors and
 * resolves them only when a task is requested. create wraps the providers in a new factory, while
 * provide and get construct a fresh task on each call through the task's protected constructor.
 */
package com.quaneto.country.lookup.task;

import com.quaneto.country.lookup.CountryLookupApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountrySearchTaskFactory implements Factory<CountrySearchTask> {
    private final Provider<CountryLookupApi> api;

    private final Provider<ThreadExecutor> threadExecutor;

    private final Provider<PostExecutionThread> postExecutionThread;

    public CountrySearchTaskFactory(Provider<CountryLookupApi> api,
                                    Provider<ThreadExecutor> threadExecutor,
                                    Provider<PostExecutionThread> postExecutionThread) {
        this.api = api;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public static CountrySearchTaskFactory create(Provider<CountryLookupApi> api,
                                                  Provider<ThreadExecutor> threadExecutor,
                                                  Provider<PostExecutionThread> postExecutionThread) {
        return new CountrySearchTaskFactory(api, threadExecutor, postExecutionThread);
    }

    /**
     * Calls get() on each provider per invocation, so a new task gets whatever the bindings supply
     * at that moment; the search text and locale still have to be set on the returned task.
     */
    public static CountrySearchTask provide(Provider<CountryLookupApi> api,
                                            Provider<ThreadExecutor> threadExecutor,
                                            Provider<PostExecutionThread> postExecutionThread) {

        return new CountrySearchTask(api.get(), threadExecutor.get(), postExecutionThread.get());
    }

    @Override
    public CountrySearchTask get() {
        // Delegates to the static provide, so both paths build tasks the same way.
        return provide(api, threadExecutor, postExecutionThread);
    }


}
