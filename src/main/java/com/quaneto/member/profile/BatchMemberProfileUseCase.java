package com.quaneto.member.profile;

import com.quaneto.orm.feed.UserProfile;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.StreamUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model3.PhoneNumberApi;

import io.reactivex.Observable;

import java.util.Collection;

/**
 * This class is an implementation of {@link StreamUseCase} that represents a use case for
 * retrieving the profiles of several members from the data layer.
 */
public class BatchMemberProfileUseCase extends StreamUseCase<UserProfile> {
  private final PhoneNumberApi repository;
  /**
   * Read only at build time. Observable.fromIterable rejects a null collection with a
   * NullPointerException.
   */
  private Collection<String> memberIds;

  /**
   * Constructor of the class.
   *
   * @param repository The repository from which the profiles will be retrieved.
   * @param threadExecutor {@link ThreadExecutor} used to execute this use case.
   * @param postExecutionThread {@link PostExecutionThread} used to notify the use case
   * when data is loaded.
   */
  public BatchMemberProfileUseCase(PhoneNumberApi repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  /**
   * Returns this for chaining. It must be called before building, because
   * buildUseCaseObservable reads the field at build time.
   */
  public BatchMemberProfileUseCase setMemberIds(Collection<String> memberIds) {
    this.memberIds = memberIds;
    return this;
  }

  /**
   * Executes this use case by returning an {@link Observable} not yet
   * triggered, but ready to be triggered at any moment by a consumer.
   *
   * @return An {@link Observable} object whose trigger will expose
   * the {@link UserProfile} of each member id.
   */
  @Override
  protected Observable<UserProfile> buildUseCaseObservable() {
    // flatMapSingle runs the lookups concurrently, so profiles arrive in completion order, not id
    // order. One failed lookup ends the stream with an error. An empty collection completes
    // without emitting.
    return Observable.fromIterable(memberIds)
        .flatMapSingle(repository::findPendingRecord);
  }
}
