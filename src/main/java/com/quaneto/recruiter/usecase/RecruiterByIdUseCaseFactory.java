/*
 * Builds RecruiterByIdUseCase instances from providers stored by the constructor or from plain
 * arguments. The repository is either set here or left for RecruiterByIdUseCaseInjector to fill.
 */
package com.quaneto.recruiter.usecase;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.recruiter.repository.RecruiterRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("JavadocReference") public final class RecruiterByIdUseCaseFactory implements Factory<RecruiterByIdUseCase> {
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<RecruiterRepository> userRecruiterRepositoryProvider;

  /**
   * Keeps the providers for get; nothing is read from them yet.
   */
  public RecruiterByIdUseCaseFactory(Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RecruiterRepository> userRecruiterRepositoryProvider) {
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.userRecruiterRepositoryProvider = userRecruiterRepositoryProvider;
  }

  /**
   * Reads each provider once, constructs the use case and injects the repository, so only
   * setRecruiterId remains before building. Without it, buildUseCaseSingle wraps a null id in
   * RecruiterIdentifier.
   */
  public static RecruiterByIdUseCase createFromProviders(
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<RecruiterRepository> recruiterRepositoryProvider) {
    RecruiterByIdUseCase instance =
        new RecruiterByIdUseCase(threadExecutorProvider.get(), postExecutionThreadProvider.get());
    RecruiterByIdUseCaseInjector.injectRecruiterRepository(instance, recruiterRepositoryProvider.get());
    return instance;
  }

  /**
   * Passes the stored providers through, so each get call returns a new instance.
   */
  @Override public RecruiterByIdUseCase get() {
    return createFromProviders(threadExecutorProvider, postExecutionThreadProvider, userRecruiterRepositoryProvider);
  }

  /**
   * Skips injection: the repository stays unset until RecruiterByIdUseCaseInjector fills it.
   */
  public static RecruiterByIdUseCase create(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new RecruiterByIdUseCase(threadExecutor, postExecutionThread);
  }
}
