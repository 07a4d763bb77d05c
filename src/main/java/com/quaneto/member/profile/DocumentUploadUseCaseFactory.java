/*
 * Builds DocumentUploadUseCase instances for Dagger, drawing a repository, thread executor and
 * post-execution thread from its three providers on every get call. These are passed to the
 * protected constructor, which is reachable because both classes share a package. No fields are
 * injected afterwards, and the file and upload fields still have to be set on the returned
 * instance.
 */
package com.quaneto.member.profile;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model3.PhoneNumberApi;

import dagger.internal.Factory;

@SuppressWarnings("JavadocReference") public final class DocumentUploadUseCaseFactory implements Factory<DocumentUploadUseCase> {
  public static DocumentUploadUseCase create(PhoneNumberApi repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new DocumentUploadUseCase(repository, threadExecutor, postExecutionThread);
  }

  private final javax.inject.Provider<PhoneNumberApi> repositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public DocumentUploadUseCaseFactory(javax.inject.Provider<PhoneNumberApi> repositoryProvider, javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public DocumentUploadUseCase get() {
    // Each call yields a new instance.
    return create(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }
}
