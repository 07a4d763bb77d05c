/*
 * Assembles ConnectionStatusUseCase objects in two steps. create first pulls the thread executor
 * and post-execution thread from their providers to construct the use case, then pulls a
 * ConnectivityProvider and sets it through ConnectionStatusUseCaseInjector. Each call to create
 * yields a new use case.
 */
package com.quaneto.api.common.connection;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.network.connectivity.ConnectivityProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionStatusUseCaseFactory implements Factory<ConnectionStatusUseCase> {
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<ConnectivityProvider> connectionStatusRepositoryProvider;

  @Override public ConnectionStatusUseCase get() {
    return create(threadExecutorProvider, postExecutionThreadProvider, connectionStatusRepositoryProvider);
  }

  public static ConnectionStatusUseCase create(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ConnectivityProvider> connectionStatusRepositoryProvider) {
    // The constructor receives only the two scheduling dependencies, and the repository is set
    // just below, so buildUseCaseObservable must not run before that injection completes.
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
    // Constructs the use case directly, so a caller that uses only this method gets a use case
    // whose repository field is still null.
    return new ConnectionStatusUseCase(threadExecutor, postExecutionThread);
  }
}
