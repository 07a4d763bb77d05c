/*
 * Static setters, one per field, that write a profile load task, a recruiter use case and an event
 * logger into a BecomeARecruiterConfirmActivity. No providers are kept here, so the caller decides
 * which fields are set and when.
 */
package com.quaneto.ui.activity;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.recruiter.usecase.RecruiterOnlyUseCase;

/**
 * Sets the package-private injected fields of BecomeARecruiterConfirmActivity.
 */
public final class BecomeARecruiterConfirmActivityInjector {
  private BecomeARecruiterConfirmActivityInjector() {
  }

  public static void injectProfileLoadTask(BecomeARecruiterConfirmActivity instance, ProfileLoadTask profileLoadTask) {
    instance.profileLoadTask = profileLoadTask;
  }

  public static void injectRecruiterApi(BecomeARecruiterConfirmActivity instance, RecruiterOnlyUseCase recruiterApi) {
    instance.recruiterApi = recruiterApi;
  }

  public static void injectEventTracker(BecomeARecruiterConfirmActivity instance, CleverTapEventLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
