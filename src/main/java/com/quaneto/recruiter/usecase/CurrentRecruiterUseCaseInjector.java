/*
 * Sets the repository field that CurrentRecruiterUseCase reads in buildUseCaseSingle.
 */
package com.quaneto.recruiter.usecase;

import com.quaneto.recruiter.repository.RecruiterRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("JavadocReference") public final class CurrentRecruiterUseCaseInjector implements MembersInjector<CurrentRecruiterUseCase> {
  private Provider<RecruiterRepository> userRecruiterRepositoryProvider;

  /**
   * Static so the factory can inject an instance it just made without creating an injector.
   */
  public static void injectRecruiterRepository(CurrentRecruiterUseCase instance,
      RecruiterRepository recruiterRepository) {
    instance.userRecruiterRepository = recruiterRepository;
  }

  private final javax.inject.Provider<RecruiterRepository> recruiterRepositoryProvider;

  public CurrentRecruiterUseCaseInjector(javax.inject.Provider<RecruiterRepository> recruiterRepositoryProvider) {
    this.recruiterRepositoryProvider = recruiterRepositoryProvider;
  }

  @Override
  public void injectMembers(CurrentRecruiterUseCase instance) {
    // Reads the provider passed to the constructor and draws one repository for each instance
    // injected. Calling it again replaces the earlier repository.
    injectRecruiterRepository(instance, recruiterRepositoryProvider.get());
  }
}
