package com.quaneto.alert.details;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.api.posts.CommentRepository;

public final class EmergencyAlertDetailsInjector implements e.b_2<EmergencyAlertDetailsFragment> {
  /**
   * Both setters assign fields directly. createQuery needs presenter, and refresh needs analytics.
   */
  public static void injectPresenter(EmergencyAlertDetailsFragment instance, CommentRepository presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(EmergencyAlertDetailsFragment instance, CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }
}
