package com.quaneto.ui.fragment.people;

import com.quaneto.api.request2.UserSubscriptionRequest;
import com.quaneto.api.request2.UsersPageRequest;
import com.quaneto.app.analytics.CleverTapEventLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns fields directly, so the injected fields in PeopleFragment cannot be private.
 */
public final class PeopleFragmentInjector implements MembersInjector<PeopleFragment> {
  private final Provider<UsersPageRequest> exploreTrackerProvider;
  private final Provider<UserSubscriptionRequest> followTrackerProvider;
  private final Provider<CleverTapEventLogger> analyticsProvider;
  private final Provider<PeoplePresenter> presenterProvider;

  public PeopleFragmentInjector(Provider<UsersPageRequest> exploreTrackerProvider, Provider<UserSubscriptionRequest> followTrackerProvider, Provider<CleverTapEventLogger> analyticsProvider, Provider<PeoplePresenter> presenterProvider) {
    this.exploreTrackerProvider = exploreTrackerProvider;
    this.followTrackerProvider = followTrackerProvider;
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PeopleFragment instance) {
    injectExploreTracker(instance, exploreTrackerProvider.get());
    injectFollowTracker(instance, followTrackerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  
  public static void injectExploreTracker(PeopleFragment instance, UsersPageRequest exploreTracker) {

    instance.exploreTracker = exploreTracker;

  }

  
  public static void injectFollowTracker(PeopleFragment instance, UserSubscriptionRequest followTracker) {

    instance.followTracker = followTracker;

  }

  
  public static void injectAnalytics(PeopleFragment instance, CleverTapEventLogger analytics) {

    instance.analytics = analytics;

  }

  
  public static void injectPresenter(PeopleFragment instance, PeoplePresenter presenter) {

    instance.presenter = presenter;

  }

}
