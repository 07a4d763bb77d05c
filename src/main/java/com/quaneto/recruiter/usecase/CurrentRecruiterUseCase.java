package com.quaneto.recruiter.usecase;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.recruiter.repository.RecruiterRepository;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * This class is an implementation of {@link SingleUseCase} that represents a use case for
 * retrieving the user's recruiter from the data layer.
 */
public class CurrentRecruiterUseCase extends SingleUseCase<String> {

  /**
   * Set by CurrentRecruiterUseCaseInjector, not the constructor. Building before injection throws
   * a NullPointerException.
   */
  @Inject RecruiterRepository userRecruiterRepository;

  /**
   * Constructor of the class.
   *
   * @param threadExecutor {@link ThreadExecutor} used to execute this use case.
   * @param postExecutionThread {@link PostExecutionThread} used to notify the use case when data is
   * loaded.
   */
  public CurrentRecruiterUseCase(ThreadExecutor threadExecutor,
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
    // Takes no arguments, so every build issues the same request. The repository's value or error
    // reaches subscribers unchanged.
    return userRecruiterRepository.fetchRecruiterId();
  }
}
