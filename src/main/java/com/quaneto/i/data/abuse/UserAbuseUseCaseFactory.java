package com.quaneto.i.data.abuse;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class UserAbuseUseCaseFactory implements e.c.b_2<UserAbuseUseCase> {
  private final h.a.a_2<ThreadExecutor> threadExecutorProvider;

  private final h.a.a_2<PostExecutionThread> postExecutionThreadProvider;

  private final h.a.a_2<ApiServiceProvider> restApiProvider;

  public UserAbuseUseCaseFactory(
      h.a.a_2<ThreadExecutor> threadExecutorProvider,
      h.a.a_2<PostExecutionThread> postExecutionThreadProvider,
      h.a.a_2<ApiServiceProvider> restApiProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public UserAbuseUseCase get() {
    // Every get() asks all three providers again, so each call builds a new use case.
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
  }

  public static UserAbuseUseCaseFactory create(
      h.a.a_2<ThreadExecutor> threadExecutorProvider,
      h.a.a_2<PostExecutionThread> postExecutionThreadProvider,
      h.a.a_2<ApiServiceProvider> restApiProvider) {
    return new UserAbuseUseCaseFactory(
        threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
  }

  /**
   * The constructor takes the executor and post-execution thread first, then restApi is injected.
   * Until that injection, submitToTarget would dereference a null restApi.
   */
  public static UserAbuseUseCase provideInstance(
      h.a.a_2<ThreadExecutor> threadExecutorProvider,
      h.a.a_2<PostExecutionThread> postExecutionThreadProvider,
      h.a.a_2<ApiServiceProvider> restApiProvider) {
    UserAbuseUseCase instance =
        new UserAbuseUseCase(
            threadExecutorProvider.get(), postExecutionThreadProvider.get());
    UserAbuseUseCaseMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
