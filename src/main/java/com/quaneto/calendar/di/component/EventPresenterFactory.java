/*
 * Adapts EventPresenterModule to a Factory of PageLoader: it holds the module and three providers,
 * and every get() pulls an event API, executor and post-execution thread from them and asks the
 * module for a new PageLoader. Nothing is cached here; a caller wanting one shared instance must
 * wrap the factory, as EventComponentImpl does with DoubleCheck around EventRepositoryFactory.
 */
package com.quaneto.calendar.di.component;

import com.quaneto.query.page.PageLoader;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.events.EventApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventPresenterFactory implements Factory<PageLoader> {
  private final EventPresenterModule module;

  private final Provider<EventApi> eventApiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EventPresenterFactory(
      EventPresenterModule module,
      Provider<EventApi> eventApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {

    this.module = module;

    this.eventApiProvider = eventApiProvider;

    this.threadExecutorProvider = threadExecutorProvider;

    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static EventPresenterFactory create(
      EventPresenterModule module,
      Provider<EventApi> eventApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {

    return new EventPresenterFactory(
        module, eventApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Resolves each provider once, in argument order: the API, then the executor, then the
   * post-execution thread.
   */
  public static PageLoader newInstance(
      EventPresenterModule instance,
      Provider<EventApi> eventApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {

    return providePageLoader(
        instance,
        eventApiProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  public static PageLoader providePageLoader(
      EventPresenterModule instance,
      EventApi eventApi,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {

    // A null from the module becomes a NullPointerException carrying this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        instance.providePageLoader(eventApi, threadExecutor, postExecutionThread),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PageLoader get() {
    return newInstance(
        module, eventApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
