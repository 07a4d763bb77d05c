/*
 * Fills the package-private profileMapper field of a MemberProfileUseCase, either directly through
 * the static method or by drawing a ReportTask from its provider in injectMembers.
 */
package com.quaneto.member.profile;

import com.quaneto.usecase.model.report.interactor.ReportTask;

import dagger.MembersInjector;

@SuppressWarnings("JavadocReference") public final class MemberProfileUseCaseInjector implements MembersInjector<MemberProfileUseCase> {
  public static void injectProfileMapper(MemberProfileUseCase instance, ReportTask profileMapper) {
    instance.profileMapper = profileMapper;
  }

  private final javax.inject.Provider<ReportTask> profileMapperProvider;

  public MemberProfileUseCaseInjector(javax.inject.Provider<ReportTask> profileMapperProvider) {
    this.profileMapperProvider = profileMapperProvider;
  }

  @Override
  public void injectMembers(MemberProfileUseCase instance) {
    // Draws a new value from the provider on every injection.
    injectProfileMapper(instance, profileMapperProvider.get());
  }
}
