package com.quaneto.member.profile;

import com.quaneto.orm.feed.UserProfile;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model3.PhoneNumberApi;
import com.quaneto.usecase.model.report.interactor.ReportTask;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * This class is an implementation of {@link SingleUseCase} that represents a use case for
 * retrieving a member profile from the data layer.
 */
public class MemberProfileUseCase extends SingleUseCase<UserProfile> {
  private final PhoneNumberApi repository;
  /**
   * Null selects the default-profile path in buildUseCaseSingle. A set id stays in effect for
   * later builds until it is changed.
   */
  private String memberId;

  /**
   * Set by MemberProfileUseCaseInjector after construction, so it is null until then. Only the
   * null-id path reads it.
   */
  @Inject ReportTask profileMapper;

  /**
   * Constructor of the class.
   *
   * @param repository The repository from which the profile will be retrieved.
   * @param threadExecutor {@link ThreadExecutor} used to execute this use case.
   * @param postExecutionThread {@link PostExecutionThread} used to notify the use case
   * when data is loaded.
   */
  public MemberProfileUseCase(PhoneNumberApi repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  /**
   * Returns this for chaining. It must be called before building, because buildUseCaseSingle reads
   * the field at build time.
   */
  public MemberProfileUseCase setMemberId(String memberId) {
    this.memberId = memberId;
    return this;
  }

  /**
   * Executes this use case by returning a {@link Single} not yet
   * triggered, but ready to be triggered at any moment by a consumer.
   *
   * @return An {@link Single} object whose trigger will expose
   * the {@link UserProfile} of the set member id, or, when none is set, the default
   * profile combined with its report.
   */
  @Override
  protected Single<UserProfile> buildUseCaseSingle() {
    // zip needs a value from both sources. If either one fails, the combined Single fails and no
    // profile is emitted.
    if (memberId == null)
      return Single.zip(
          repository.loadRecords(),
          profileMapper.getSingle(),
          ProfileFieldSetter.INSTANCE);

    return repository.findPendingRecord(memberId);
  }
}
