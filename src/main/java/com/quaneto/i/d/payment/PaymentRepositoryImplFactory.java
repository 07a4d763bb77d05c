/*
 * Creates PaymentRepositoryImpl for Dagger in two steps. The constructor receives the thread
 * executor and post-execution thread. restApi is then assigned through the members injector. Each
 * get() builds a new instance and calls each of the three providers' get() once, so any sharing
 * between instances depends on what those providers return.
 */
package com.quaneto.i.d.payment;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentRepositoryImplFactory implements Factory<PaymentRepositoryImpl> {
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<ApiServiceProvider> restApiProvider;

  public PaymentRepositoryImplFactory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ApiServiceProvider> restApiProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public PaymentRepositoryImpl get() {
    return provideInstance(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
  }

  /**
   * Only wraps the three providers; no repository is created until get() is called on the result.
   */
  public static PaymentRepositoryImplFactory newInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ApiServiceProvider> restApiProvider) {
    return new PaymentRepositoryImplFactory(threadExecutorProvider, postExecutionThreadProvider, restApiProvider);
  }

  public static PaymentRepositoryImpl provideInstance(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<ApiServiceProvider> restApiProvider) {
    // The constructor runs first because it hands both threads to ApiErrorHandler. restApi is
    // assigned only after construction, so the constructor cannot use it.
    PaymentRepositoryImpl instance = new PaymentRepositoryImpl(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    PaymentRepositoryImplMembersInjector.injectRestApi(instance, restApiProvider.get());
    return instance;
  }
}
