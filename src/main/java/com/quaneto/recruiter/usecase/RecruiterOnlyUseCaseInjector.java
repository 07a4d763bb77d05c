/*
 * Sets the repository field that RecruiterOnlyUseCase queries with RecruiterStatus(true).
 */
package com.quaneto.recruiter.usecase;

import com.quaneto.recruiter.repository.RecruiterRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("JavadocReference") public final class RecruiterOnlyUseCaseInjector implements MembersInjector<RecruiterOnlyUseCase> {
  private Provider<RecruiterRepository> userRecruiterRepositoryProvider;

  /**
   * Static so RecruiterOnlyUseCaseFactory can inject the instance it just constructed.
   */
  public static void injectRecruiterRepository(RecruiterOnlyUseCase instance,
      RecruiterRepository recruiterRepository) {
    instance.userRecruiterRepository = recruiterRepository;
  }

  private final javax.inject.Provider<RecruiterRepository> recruiterRepositoryProvider;

  public RecruiterOnlyUseCaseInjector(javax.inject.Provider<RecruiterRepository> recruiterRepositoryProvider) {
    this.recruiterRepositoryProvider = recruiterRepositoryProvider;
  }

  @Override
  public void injectMembers(RecruiterOnlyUseCase instance) {
    // Draws one repository from the constructor's provider per call; a second call on the same
    // instance replaces the first repository.
    injectRecruiterRepository(instance, recruiterRepositoryProvider.get());
  }
}
