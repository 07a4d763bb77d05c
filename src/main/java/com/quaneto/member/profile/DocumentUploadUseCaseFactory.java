package com.quaneto.member.profile;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model3.PhoneNumberApi;

import dagger.internal.Factory;

/**
 * Must share the package because the constructor is protected; moved elsewhere, this create call
 * would not compile.
 */
@SuppressWarnings("JavadocReference") public final class DocumentUploadUseCaseFactory implements Factory<DocumentUploadUseCase> {
  public static DocumentUploadUseCase create(PhoneNumberApi repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new DocumentUploadUseCase(repository, threadExecutor, postExecutionThread);
  }
}
