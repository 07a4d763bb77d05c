package com.quaneto.ui.fragment.people;

import com.quaneto.api.request2.UserSubscriptionRequest;
import com.quaneto.api.request2.UsersPageRequest;
import com.quaneto.app.analytics.CleverTapEventLogger;

import e.b_2;

/**
 * Assigns fields directly, so the injected fields in PeopleFragment cannot be private.
 */
public final class PeopleFragmentInjector implements b_2<PeopleFragment> {
  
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
