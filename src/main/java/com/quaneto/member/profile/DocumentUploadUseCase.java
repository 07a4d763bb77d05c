package com.quaneto.member.profile;

import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model3.PhoneNumberApi;

import io.reactivex.Completable;

import java.io.File;

/**
 * This class is an implementation of {@link CompletableUseCase} that represents a use case for
 * uploading a file through the data layer.
 */
public class DocumentUploadUseCase extends CompletableUseCase {
  private final PhoneNumberApi repository;
  /**
   * These values are forwarded unchanged to importFile. This class does not check them, so nulls
   * reach the repository as they are.
   */
  private String uploadTag;
  private String uploadNote;
  private String uploadTitle;
  private String uploadCategory;
  private File file;

  /**
   * Constructor of the class.
   *
   * @param repository The repository to which the file will be uploaded.
   * @param threadExecutor {@link ThreadExecutor} used to execute this use case.
   * @param postExecutionThread {@link PostExecutionThread} used to notify the use case
   * when data is loaded.
   */
  protected DocumentUploadUseCase(PhoneNumberApi repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  /**
   * Must be called before building, because the file is read when buildUseCaseCompletable runs.
   */
  public void setFile(File file) {
    this.file = file;
  }

  /**
   * Executes this use case by returning a {@link Completable} not yet
   * triggered, but ready to be triggered at any moment by a consumer.
   */
  @Override
  protected Completable buildUseCaseCompletable() {
    // The arguments are evaluated here, so later field changes do not affect a Completable that is
    // already built.
    return repository.importFile(file, uploadTitle, uploadCategory, uploadTag, uploadNote);
  }
}
