/*
 * Dagger members injector that fills the fragment's commentRepository and analytics fields from
 * two providers. Each injectMembers call takes one value from each provider and assigns the
 * repository first, then the logger. The static setters can also be called on their own.
 */
package com.quaneto.alert.details;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.api.posts.CommentRepository;

public final class EmergencyAlertDetailsInjector implements dagger.MembersInjector<EmergencyAlertDetailsFragment> {
  /**
   * Both setters assign fields directly. createQuery needs commentRepository, and refresh needs
   * analytics.
   */
  public static void injectCommentRepository(EmergencyAlertDetailsFragment instance, CommentRepository commentRepository) {
    instance.commentRepository = commentRepository;
  }

  public static void injectAnalytics(EmergencyAlertDetailsFragment instance, CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }

  /**
   * Each provider is queried once per injectMembers call. Whether that returns a shared or a new
   * object is decided by the provider, not by this class.
   */
  private final javax.inject.Provider<CommentRepository> commentRepositoryProvider;

  private final javax.inject.Provider<CleverTapEventLogger> analyticsProvider;

  public EmergencyAlertDetailsInjector(javax.inject.Provider<CommentRepository> commentRepositoryProvider, javax.inject.Provider<CleverTapEventLogger> analyticsProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(EmergencyAlertDetailsFragment instance) {
    injectCommentRepository(instance, commentRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
