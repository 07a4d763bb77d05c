package com.quaneto.i.d.ticket;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

import h.a.a_2;

public final class TicketRemoteSourceFactory implements b_2<TicketRemoteSource> {
  private final a_2<ApiServiceProvider> restApiProvider;

  private final a_2<ThreadExecutor> threadExecutorProvider;

  private final a_2<PostExecutionThread> postExecutionThreadProvider;

  public TicketRemoteSourceFactory(a_2<ApiServiceProvider> restApiProvider,
      a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider) {
    this.restApiProvider = restApiProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static TicketRemoteSourceFactory create(a_2<ApiServiceProvider> restApiProvider,
      a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider) {
    return new TicketRemoteSourceFactory(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Reads all three providers on every call and passes them in constructor order: API provider,
   * thread executor, then post-execution thread. Each get() returns a new TicketRemoteSource.
   */
  public static TicketRemoteSource newInstance(a_2<ApiServiceProvider> restApiProvider,
      a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider) {
    return new TicketRemoteSource(restApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  @Override
  public TicketRemoteSource get() {
    return newInstance(restApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
