package com.quaneto.alert.details;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.api.posts.CommentRepository;

public final class EmergencyAlertDetailsInjector implements dagger.MembersInjector<EmergencyAlertDetailsFragment> {
  /**
   * Both setters assign fields directly. createQuery needs presenter, and refresh needs analytics.
   */
  public static void injectPresenter(EmergencyAlertDetailsFragment instance, CommentRepository presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(EmergencyAlertDetailsFragment instance, CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }

  private final javax.inject.Provider<CommentRepository> presenterProvider;

  private final javax.inject.Provider<CleverTapEventLogger> analyticsProvider;

  public EmergencyAlertDetailsInjector(javax.inject.Provider<CommentRepository> presenterProvider, javax.inject.Provider<CleverTapEventLogger> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(EmergencyAlertDetailsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
