/*
 * Builds CurrentRecruiterUseCase instances, either fully wired from providers or bare from plain
 * arguments.
 */
package com.quaneto.recruiter.usecase;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.recruiter.repository.RecruiterRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("JavadocReference") public final class CurrentRecruiterUseCaseFactory implements Factory<CurrentRecruiterUseCase> {
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<RecruiterRepository> userRecruiterRepositoryProvider;

  /**
   * Constructs the use case from the executor providers, then sets its repository through
   * CurrentRecruiterUseCaseInjector, so the returned instance is ready for buildUseCaseSingle.
   * Each provider is read once per call.
   */
  public static CurrentRecruiterUseCase createFromProviders(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RecruiterRepository> recruiterRepositoryProvider) {
    CurrentRecruiterUseCase instance =
        new CurrentRecruiterUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    CurrentRecruiterUseCaseInjector.injectRecruiterRepository(instance, recruiterRepositoryProvider.get());
    return instance;
  }

  @Override public CurrentRecruiterUseCase get() {
    return createFromProviders(threadExecutorProvider, postExecutionThreadProvider, userRecruiterRepositoryProvider);
  }

  /**
   * Returns an instance with no repository set; it must be injected through
   * CurrentRecruiterUseCaseInjector before the use case is built.
   */
  public static CurrentRecruiterUseCase create(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new CurrentRecruiterUseCase(threadExecutor, postExecutionThread);
  }
}
