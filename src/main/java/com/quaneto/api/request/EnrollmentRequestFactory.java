/*
 * Creates EnrollmentRequest instances for dependency injection. get pulls the executor and
 * post-execution thread from their providers on every call and passes them to create, and
 * newInstance is a second entry point that forwards to create. Neither sets apiService or the
 * enrollment parameters; the members injector and setEnrollmentParams supply those.
 */
package com.quaneto.api.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnrollmentRequestFactory implements Factory<EnrollmentRequest> {
  @Override
  public EnrollmentRequest get() {
    return create(
        threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public EnrollmentRequestFactory(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static EnrollmentRequest create(
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new EnrollmentRequest(threadExecutor, postExecutionThread);
  }

  public static EnrollmentRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return create(threadExecutor, postExecutionThread);
  }
}
