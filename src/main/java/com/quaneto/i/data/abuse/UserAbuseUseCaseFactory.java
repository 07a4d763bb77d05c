/*
 * Builds UserAbuseUseCase instances for Dagger. get() delegates to provideInstance, which asks
 * each Provider for a value on every call, so each get() yields a new use case. The constructor
 * takes the executor and the post-execution thread. restApi is assigned afterwards through the
 * members injector, because the constructor has no parameter for it.
 */
package com.quaneto.i.data.abuse;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class UserAbuseUseCaseFactory implements dagger.internal.Factory<UserAbuseUseCase> {
  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  private final javax.inject.Provider<ApiServiceProvider> restApiProvider;

  public UserAbuseUseCaseFactory(
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      javax.inject.Provider<ApiServiceProvider> restApiProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public UserAbuseUseCase get() {
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
  }

  /**
   * create only stores the three providers, and none is queried until get() runs.
   */
  public static UserAbuseUseCaseFactory create(
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      javax.inject.Provider<ApiServiceProvider> restApiProvider) {
    return new UserAbuseUseCaseFactory(
        threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
  }

  public static UserAbuseUseCase provideInstance(
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      javax.inject.Provider<ApiServiceProvider> restApiProvider) {
    UserAbuseUseCase instance =
        new UserAbuseUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Field injection after construction: before this line the new instance has no
    // ApiServiceProvider.
    UserAbuseUseCaseMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
