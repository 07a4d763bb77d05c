/*
 * Builds RecruiterOnlyUseCase instances. That use case always queries the repository with a true
 * recruiter flag, so it needs no input beyond its three dependencies.
 */
package com.quaneto.recruiter.usecase;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.recruiter.repository.RecruiterRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("JavadocReference") public final class RecruiterOnlyUseCaseFactory implements Factory<RecruiterOnlyUseCase> {
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<RecruiterRepository> userRecruiterRepositoryProvider;

  /**
   * Reads each provider once and injects the repository through RecruiterOnlyUseCaseInjector,
   * returning an instance that is ready to build.
   */
  public static RecruiterOnlyUseCase createFromProviders(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RecruiterRepository> recruiterRepositoryProvider) {
    RecruiterOnlyUseCase instance =
        new RecruiterOnlyUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    RecruiterOnlyUseCaseInjector.injectRecruiterRepository(instance, recruiterRepositoryProvider.get());
    return instance;
  }

  @Override public RecruiterOnlyUseCase get() {
    return createFromProviders(threadExecutorProvider, postExecutionThreadProvider, userRecruiterRepositoryProvider);
  }

  /**
   * Gives an instance with no repository. One must be injected before building, because
   * buildUseCaseSingle calls the repository directly.
   */
  public static RecruiterOnlyUseCase create(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new RecruiterOnlyUseCase(threadExecutor, postExecutionThread);
  }
}
