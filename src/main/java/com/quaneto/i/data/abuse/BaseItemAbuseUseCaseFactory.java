package com.quaneto.i.data.abuse;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class BaseItemAbuseUseCaseFactory implements e.c.b_2<BaseItemAbuseUseCase> {
  private final h.a.a_2<ThreadExecutor> threadExecutorProvider;

  private final h.a.a_2<PostExecutionThread> postExecutionThreadProvider;

  private final h.a.a_2<ApiServiceProvider> restApiProvider;

  public BaseItemAbuseUseCaseFactory(
      h.a.a_2<ThreadExecutor> threadExecutorProvider,
      h.a.a_2<PostExecutionThread> postExecutionThreadProvider,
      h.a.a_2<ApiServiceProvider> restApiProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public BaseItemAbuseUseCase get() {
    // Every get() asks all three providers again, so each call builds a new use case.
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
  }

  public static BaseItemAbuseUseCaseFactory create(
      h.a.a_2<ThreadExecutor> threadExecutorProvider,
      h.a.a_2<PostExecutionThread> postExecutionThreadProvider,
      h.a.a_2<ApiServiceProvider> restApiProvider) {
    return new BaseItemAbuseUseCaseFactory(
        threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
  }

  /**
   * Order matters. The constructor takes the executor and post-execution thread, then restApi is
   * injected. The instance must not be used until that second step.
   */
  public static BaseItemAbuseUseCase provideInstance(
      h.a.a_2<ThreadExecutor> threadExecutorProvider,
      h.a.a_2<PostExecutionThread> postExecutionThreadProvider,
      h.a.a_2<ApiServiceProvider> restApiProvider) {
    BaseItemAbuseUseCase instance =
        new BaseItemAbuseUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get());
    BaseItemAbuseUseCaseMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
