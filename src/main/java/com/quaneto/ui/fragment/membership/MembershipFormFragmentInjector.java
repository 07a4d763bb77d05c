package com.quaneto.ui.fragment.membership;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.auth.tasks.UploadFileTask;

import e.MembersInjector;

public final class MembershipFormFragmentInjector implements MembersInjector<MembershipFormFragment> {
  public static void injectMembershipPresenter(final MembershipFormFragment instance,
      UploadFileTask membershipPresenter) {
    instance.membershipPresenter = membershipPresenter;
  }

  public static void injectAnalytics(final MembershipFormFragment instance,
      CleverTapEventLogger analytics) {
    instance.analytics = analytics;
  }
}
