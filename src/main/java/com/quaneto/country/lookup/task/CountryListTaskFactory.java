/*
 * Dagger factory for CountryListTask that holds providers for the api and both executors and
 * resolves them only when a task is requested. create wraps the providers in a new factory, while
 * provide and get build a new task on each call.
 */
package com.quaneto.country.lookup.task;

import com.quaneto.country.lookup.CountryLookupApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountryListTaskFactory implements Factory<CountryListTask> {
    private final Provider<CountryLookupApi> api;

    private final Provider<ThreadExecutor> threadExecutor;

    private final Provider<PostExecutionThread> postExecutionThread;

    public CountryListTaskFactory(Provider<CountryLookupApi> api,
                                  Provider<ThreadExecutor> threadExecutor,
                                  Provider<PostExecutionThread> postExecutionThread) {
        this.api = api;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public static CountryListTaskFactory create(Provider<CountryLookupApi> api,
                                                Provider<ThreadExecutor> threadExecutor,
                                                Provider<PostExecutionThread> postExecutionThread) {
        return new CountryListTaskFactory(api, threadExecutor, postExecutionThread);
    }

    /**
     * Calls get() on every provider each time it runs, so each task receives whatever the
     * providers hand out at that moment; the scoping of those bindings decides whether instances
     * are shared.
     */
    public static CountryListTask provide(Provider<CountryLookupApi> api,
                                          Provider<ThreadExecutor> threadExecutor,
                                          Provider<PostExecutionThread> postExecutionThread) {

        return new CountryListTask(api.get(), threadExecutor.get(), postExecutionThread.get());
    }

    @Override
    public CountryListTask get() {
        // Delegates to the static provide, so get() and direct provide calls build tasks the same
        // way.
        return provide(api, threadExecutor, postExecutionThread);
    }


}
