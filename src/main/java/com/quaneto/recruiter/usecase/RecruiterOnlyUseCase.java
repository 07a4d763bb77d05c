package com.quaneto.recruiter.usecase;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.recruiter.repository.RecruiterRepository;
import com.quaneto.recruiter.repository.RecruiterStatus;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * This class is an implementation of {@link SingleUseCase} that represents a use case for
 * retrieving recruiter data from the data layer.
 */
public class RecruiterOnlyUseCase extends SingleUseCase<String> {

  /**
   * Set after construction by RecruiterOnlyUseCaseInjector and null until then; building earlier
   * throws a NullPointerException.
   */
  @Inject RecruiterRepository userRecruiterRepository;

  /**
   * Constructor of the class.
   *
   * @param threadExecutor {@link ThreadExecutor} used to execute this use case.
   * @param postExecutionThread {@link PostExecutionThread} used to notify the use case when data is
   * loaded.
   */
  public RecruiterOnlyUseCase(ThreadExecutor threadExecutor,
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
    // The flag is fixed to true here, so this use case never requests the false flag from
    // fetchByRecruiterFlag.
    return userRecruiterRepository.fetchByRecruiterFlag(new RecruiterStatus(true));
  }
}
