/*
 * Assigns the repository that RecruiterByIdUseCase needs to build its lookup by id.
 */
package com.quaneto.recruiter.usecase;

import com.quaneto.recruiter.repository.RecruiterRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("JavadocReference") public final class RecruiterByIdUseCaseInjector implements MembersInjector<RecruiterByIdUseCase> {
  private Provider<RecruiterRepository> userRecruiterRepositoryProvider;

  /**
   * Static entry point the factory calls right after construction, with no injector object needed.
   */
  public static void injectRecruiterRepository(RecruiterByIdUseCase instance,
      RecruiterRepository recruiterRepository) {
    instance.userRecruiterRepository = recruiterRepository;
  }

  private final javax.inject.Provider<RecruiterRepository> recruiterRepositoryProvider;

  public RecruiterByIdUseCaseInjector(javax.inject.Provider<RecruiterRepository> recruiterRepositoryProvider) {
    this.recruiterRepositoryProvider = recruiterRepositoryProvider;
  }

  @Override
  public void injectMembers(RecruiterByIdUseCase instance) {
    // Pulls one repository from the constructor's provider per call and overwrites any earlier
    // one.
    injectRecruiterRepository(instance, recruiterRepositoryProvider.get());
  }
}
