package com.quaneto.recruiter.usecase;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.recruiter.repository.RecruiterIdentifier;
import com.quaneto.recruiter.repository.RecruiterRepository;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * This class is an implementation of {@link SingleUseCase} that represents a use case for
 * retrieving a recruiter by id from the data layer.
 */
public class RecruiterByIdUseCase extends SingleUseCase<String> {

  @Inject RecruiterRepository userRecruiterRepository;

  /**
   * Wrapped in a new RecruiterIdentifier on each build; a null id is wrapped as it is, not
   * rejected.
   */
  String recruiterId;

  /**
   * Constructor of the class.
   *
   * @param threadExecutor {@link ThreadExecutor} used to execute this use case.
   * @param postExecutionThread {@link PostExecutionThread} used to notify the use case when data is
   * loaded.
   */
  public RecruiterByIdUseCase(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
  }

  /**
   * Executes this use case by returning a {@link Single} not yet triggered, but ready to be
   * triggered at any moment by a consumer.
   *
   * @return An {@link Single} object whose trigger will expose the {@link String} that describes
   * the user recruiter relation
   */
  @Override protected Single<String> buildUseCaseSingle() {
    // The id is read at build time, so setRecruiterId must be called first. Later changes affect
    // only later builds.
    return userRecruiterRepository.fetchRecruiterById(new RecruiterIdentifier(recruiterId));
  }

  /**
   * Returns this so the id can be set inline before execution.
   */
  public RecruiterByIdUseCase setRecruiterId(String recruiterId) {
    this.recruiterId = recruiterId;
    return this;
  }
}
