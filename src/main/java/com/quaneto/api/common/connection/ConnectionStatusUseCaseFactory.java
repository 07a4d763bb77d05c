package com.quaneto.api.common.connection;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.network.connectivity.ConnectivityProvider;

import e.c.b_2;

import h.a.a_2;

public final class ConnectionStatusUseCaseFactory implements b_2<ConnectionStatusUseCase> {
  private a_2<ThreadExecutor> threadExecutorProvider;
  private a_2<PostExecutionThread> postExecutionThreadProvider;
  private a_2<ConnectivityProvider> connectionStatusRepositoryProvider;

  @Override public ConnectionStatusUseCase get() {
    return create(threadExecutorProvider, postExecutionThreadProvider, connectionStatusRepositoryProvider);
  }

  /**
   * Construct first, then inject: the repository is not a constructor argument. Every call reads
   * all three providers and returns a new use case.
   */
  public static ConnectionStatusUseCase create(
      a_2<ThreadExecutor> threadExecutorProvider,
      a_2<PostExecutionThread> postExecutionThreadProvider,
      a_2<ConnectivityProvider> connectionStatusRepositoryProvider) {
    final ConnectionStatusUseCase connectionStatusUseCase =
        newInstance(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    ConnectionStatusUseCaseInjector.injectConnectionStatusRepository(
        connectionStatusUseCase, connectionStatusRepositoryProvider.get());
    return connectionStatusUseCase;
  }

  public static ConnectionStatusUseCase newInstance(ThreadExecutor threadExecutor,
                                                    PostExecutionThread postExecutionThread) {
    return new ConnectionStatusUseCase(threadExecutor, postExecutionThread);
  }
}
