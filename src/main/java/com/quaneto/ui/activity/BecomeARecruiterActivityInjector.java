/*
 * Holds one static setter that writes the analytics logger into a BecomeARecruiterActivity. The
 * private constructor keeps the class from being created.
 */
package com.quaneto.ui.activity;

import com.quaneto.app.analytics.CleverTapEventLogger;

/**
 * Sets the package-private injected field of BecomeARecruiterActivity.
 */
public final class BecomeARecruiterActivityInjector {
  private BecomeARecruiterActivityInjector() {
  }

  public static void injectAnalyticsTracker(BecomeARecruiterActivity instance, CleverTapEventLogger analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}
