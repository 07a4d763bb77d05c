/*
 * Dagger factory for TicketRemoteSource using constructor injection. It keeps three providers: the
 * API service provider, the ThreadExecutor and the PostExecutionThread. Each get asks all three
 * for a value and passes them to the constructor in that order, yielding a new repository per
 * call.
 */
package com.quaneto.i.d.ticket;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketRemoteSourceFactory implements Factory<TicketRemoteSource> {
  private final Provider<ApiServiceProvider> restApiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public TicketRemoteSourceFactory(Provider<ApiServiceProvider> restApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.restApiProvider = restApiProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static TicketRemoteSourceFactory create(Provider<ApiServiceProvider> restApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new TicketRemoteSourceFactory(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static TicketRemoteSource newInstance(Provider<ApiServiceProvider> restApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Argument order must match TicketRemoteSource's constructor: the service provider first, then
    // the two executors it forwards to UseCaseSchedulers.
    return new TicketRemoteSource(restApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  @Override
  public TicketRemoteSource get() {
    return newInstance(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
