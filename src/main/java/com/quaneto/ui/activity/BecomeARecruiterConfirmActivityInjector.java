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

  public static void injectViewModel(BecomeARecruiterConfirmActivity instance, ProfileLoadTask viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectRecruiterApi(BecomeARecruiterConfirmActivity instance, RecruiterOnlyUseCase recruiterApi) {
    instance.recruiterApi = recruiterApi;
  }

  public static void injectEventTracker(BecomeARecruiterConfirmActivity instance, CleverTapEventLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
