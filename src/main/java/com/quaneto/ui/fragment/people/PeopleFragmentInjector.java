/*
 * Dagger members injector for PeopleFragment. It fills the fragment's four package-visible
 * injected fields from providers. The fragment's own component calls it from onAttach through
 * injectOverlayFragment.
 */
package com.quaneto.ui.fragment.people;

import com.quaneto.api.request2.UserSubscriptionRequest;
import com.quaneto.api.request2.UsersPageRequest;
import com.quaneto.app.analytics.CleverTapEventLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PeopleFragmentInjector implements MembersInjector<PeopleFragment> {
  private final Provider<UsersPageRequest> usersPageRequestProvider;
  private final Provider<UserSubscriptionRequest> subscriptionRequestProvider;
  private final Provider<CleverTapEventLogger> analyticsProvider;
  private final Provider<PeoplePresenter> presenterProvider;

  public PeopleFragmentInjector(Provider<UsersPageRequest> usersPageRequestProvider, Provider<UserSubscriptionRequest> subscriptionRequestProvider, Provider<CleverTapEventLogger> analyticsProvider, Provider<PeoplePresenter> presenterProvider) {
    this.usersPageRequestProvider = usersPageRequestProvider;
    this.subscriptionRequestProvider = subscriptionRequestProvider;
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Calls get() on each provider once per injection, in this order: users page request,
   * subscription request, analytics, presenter. Any scoping of these instances is up to the
   * providers.
   */
  @Override
  public void injectMembers(PeopleFragment instance) {
    injectUsersPageRequest(instance, usersPageRequestProvider.get());
    injectSubscriptionRequest(instance, subscriptionRequestProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  
  /**
   * Static setters write the fields directly, which is why those fields in PeopleFragment are not
   * private.
   */
  public static void injectUsersPageRequest(PeopleFragment instance, UsersPageRequest usersPageRequest) {

    instance.usersPageRequest = usersPageRequest;

  }

  
  public static void injectSubscriptionRequest(PeopleFragment instance, UserSubscriptionRequest subscriptionRequest) {

    instance.subscriptionRequest = subscriptionRequest;

  }

  
  public static void injectAnalytics(PeopleFragment instance, CleverTapEventLogger analytics) {

    instance.analytics = analytics;

  }

  
  public static void injectPresenter(PeopleFragment instance, PeoplePresenter presenter) {

    instance.presenter = presenter;

  }

}
