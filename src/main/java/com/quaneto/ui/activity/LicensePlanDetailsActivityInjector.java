/*
 * Fills the single eventTracker field of a LicensePlanDetailsActivity from a stored provider, both
 * through injectMembers and through the public static setter.
 */
package com.quaneto.ui.activity;

import com.quaneto.app.analytics.CleverTapEventLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private eventTracker of LicensePlanDetailsActivity.
 */
public final class LicensePlanDetailsActivityInjector implements MembersInjector<LicensePlanDetailsActivity> {
  private final Provider<CleverTapEventLogger> eventTrackerProvider;

  public LicensePlanDetailsActivityInjector(Provider<CleverTapEventLogger> eventTrackerProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public void injectMembers(LicensePlanDetailsActivity instance) {
    // The provider is read once for each activity injected.
    injectDependency(instance, eventTrackerProvider.get());
  }

  public static void injectDependency(LicensePlanDetailsActivity instance,
      CleverTapEventLogger eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
