package com.quaneto.ui.fragment.invite;

import com.quaneto.app.analytics.EventLogger;

import e.b_2;

public final class InviteConfirmMembersInjector implements b_2<InviteConfirmFragment> {
  /**
   * Assign the fields directly; they must stay non-private for these setters to compile.
   */
  public static void injectPresenter(InviteConfirmFragment instance, com.quaneto.api.request.share.ShareRequest presenter) {
    instance.presenter = presenter;
  }

  public static void injectLogger(InviteConfirmFragment instance, EventLogger logger) {
    instance.logger = logger;
  }
}
