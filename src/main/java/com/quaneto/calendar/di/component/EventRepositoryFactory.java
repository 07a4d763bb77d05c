/*
 * Wraps EventRepositoryModule as a Factory of EventListLoader. Each get() pulls the event API,
 * executor and post-execution thread from its providers and passes them to the module, returning a
 * new loader every time; EventComponentImpl wraps this factory in DoubleCheck so the component
 * keeps only the first.
 */
package com.quaneto.calendar.di.component;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.events.EventApi;
import com.quaneto.events.calls.EventListLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventRepositoryFactory implements Factory<EventListLoader> {
    private final EventRepositoryModule module;

    private final Provider<EventApi> eventApiProvider;

    private final Provider<ThreadExecutor> executorProvider;

    private final Provider<PostExecutionThread> threadProvider;

    public EventRepositoryFactory(
            EventRepositoryModule module,
            Provider<EventApi> eventApiProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {

        this.module = module;

        this.eventApiProvider = eventApiProvider;

        this.executorProvider = executorProvider;

        this.threadProvider = threadProvider;
    }

    public static EventRepositoryFactory create(
            EventRepositoryModule module,
            Provider<EventApi> eventApiProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {

        return new EventRepositoryFactory(module, eventApiProvider, executorProvider, threadProvider);
    }

    public static EventListLoader newInstance(
            EventRepositoryModule instance,
            Provider<EventApi> eventApiProvider,
            Provider<ThreadExecutor> executorProvider,
            Provider<PostExecutionThread> threadProvider) {

        // Each provider is asked once per call; with the non-caching providers from
        // EventComponentImpl, that means a fresh read from the AppComponent for each value.
        return provideRepository(
                instance, eventApiProvider.get(), executorProvider.get(), threadProvider.get());
    }

    public static EventListLoader provideRepository(
            EventRepositoryModule instance,
            EventApi eventApi,
            ThreadExecutor executor,
            PostExecutionThread thread) {

        // Guards the module's result: null becomes a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                instance.provideRepository(eventApi, executor, thread),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventListLoader get() {
        return newInstance(module, eventApiProvider, executorProvider, threadProvider);
    }
}
