/*
 * Dagger members injector for MembershipFormFragment. It holds providers for the upload task and
 * the analytics logger, and injectMembers writes one instance of each into the fragment's
 * package-visible fields. The static helpers set a single field directly.
 */
package com.quaneto.ui.fragment.membership;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.auth.tasks.UploadFileTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MembershipFormFragmentInjector implements MembersInjector<MembershipFormFragment> {
  private final Provider<UploadFileTask> membershipPresenterProvider;
  private final Provider<CleverTapEventLogger> analyticsProvider;

  public MembershipFormFragmentInjector(Provider<UploadFileTask> membershipPresenterProvider, Provider<CleverTapEventLogger> analyticsProvider) {
    this.membershipPresenterProvider = membershipPresenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(MembershipFormFragment instance) {
    // The upload task is set first and then the analytics logger; each comes fresh from its
    // provider on every call.
    injectMembershipPresenter(instance, membershipPresenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectMembershipPresenter(final MembershipFormFragment instance,
      UploadFileTask membershipPresenter) {
    instance.membershipPresenter = membershipPresenter;
  }

  public static void injectAnalytics(final MembershipFormFragment instance,
      CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }
}
