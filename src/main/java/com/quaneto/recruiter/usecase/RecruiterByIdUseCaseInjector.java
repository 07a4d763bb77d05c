package com.quaneto.recruiter.usecase;

import com.quaneto.recruiter.repository.RecruiterRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("JavadocReference") public final class RecruiterByIdUseCaseInjector implements MembersInjector<RecruiterByIdUseCase> {
  private Provider<RecruiterRepository> userRecruiterRepositoryProvider;

  /**
   * Direct write to a package-private field; this class must stay in the same package.
   */
  public static void injectRecruiterRepository(RecruiterByIdUseCase instance,
      RecruiterRepository recruiterRepository) {
    instance.userRecruiterRepository = recruiterRepository;
  }
}
