/*
 * Builds BaseItemAbuseUseCase instances for Dagger. get() delegates to provideInstance, which asks
 * each Provider for a value on every call, so each get() yields a new use case. The constructor
 * takes only the executor and the post-execution thread. restApi is assigned afterwards through
 * the members injector, because the constructor has no parameter for it.
 */
package com.quaneto.i.data.abuse;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class BaseItemAbuseUseCaseFactory implements dagger.internal.Factory<BaseItemAbuseUseCase> {
  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  private final javax.inject.Provider<ApiServiceProvider> restApiProvider;

  public BaseItemAbuseUseCaseFactory(
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      javax.inject.Provider<ApiServiceProvider> restApiProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public BaseItemAbuseUseCase get() {
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
  }

  /**
   * create only wraps the three providers, and nothing is fetched from them until get() is called.
   */
  public static BaseItemAbuseUseCaseFactory create(
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      javax.inject.Provider<ApiServiceProvider> restApiProvider) {
    return new BaseItemAbuseUseCaseFactory(
        threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
  }

  public static BaseItemAbuseUseCase provideInstance(
      javax.inject.Provider<ThreadExecutor> threadExecutorProvider,
      javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider,
      javax.inject.Provider<ApiServiceProvider> restApiProvider) {
    BaseItemAbuseUseCase instance =
        new BaseItemAbuseUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Field injection after construction: until this line the new instance has no
    // ApiServiceProvider.
    BaseItemAbuseUseCaseMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
