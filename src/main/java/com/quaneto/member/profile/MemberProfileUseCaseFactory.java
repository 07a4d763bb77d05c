/*
 * Creates MemberProfileUseCase instances for Dagger from three providers, drawing fresh values
 * from each on every get call.
 */
package com.quaneto.member.profile;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model3.PhoneNumberApi;

import dagger.internal.Factory;

@SuppressWarnings("JavadocReference") public final class MemberProfileUseCaseFactory implements Factory<MemberProfileUseCase> {
  public static MemberProfileUseCase create(PhoneNumberApi repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // The instance comes back without profileMapper. MemberProfileUseCaseInjector must set it
    // before building with no member id, because that branch zips the repository records with
    // profileMapper's Single.
    return new MemberProfileUseCase(repository, threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<PhoneNumberApi> repositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public MemberProfileUseCaseFactory(javax.inject.Provider<PhoneNumberApi> repositoryProvider, javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public MemberProfileUseCase get() {
    // Calling get twice gives two separate use cases, each with its own memberId state.
    return create(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
