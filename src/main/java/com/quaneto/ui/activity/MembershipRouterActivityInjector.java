/*
 * Three static setters each write one package-private field of MembershipRouterActivity straight
 * from their argument; with no providers and no injectMembers here, a caller must invoke each
 * setter itself.
 */
package com.quaneto.ui.activity;

import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.helpers.UserStateSaver;
import com.quaneto.recruiter.usecase.RecruiterByIdUseCase;

/**
 * Sets the package-private injected fields of MembershipRouterActivity.
 */
public final class MembershipRouterActivityInjector {
  /**
   * Private, so the class only serves as a holder for its static setters.
   */
  private MembershipRouterActivityInjector() {
  }

  public static void injectProfileStore(MembershipRouterActivity instance, UserStateSaver profileStore) {
    instance.profileStore = profileStore;
  }

  public static void injectProfileSource(MembershipRouterActivity instance, ProfileLoadTask profileSource) {
    instance.profileSource = profileSource;
  }

  public static void injectRecruiterService(MembershipRouterActivity instance, RecruiterByIdUseCase recruiterService) {
    instance.recruiterService = recruiterService;
  }
}
