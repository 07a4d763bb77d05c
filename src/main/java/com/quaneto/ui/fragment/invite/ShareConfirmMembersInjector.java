package com.quaneto.ui.fragment.invite;

import com.quaneto.app.analytics.EventLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShareConfirmMembersInjector implements MembersInjector<ShareConfirmFragment> {
  private final Provider<com.quaneto.api.request.share.ShareRequest> presenterProvider;
  private final Provider<EventLogger> loggerProvider;

  public ShareConfirmMembersInjector(Provider<com.quaneto.api.request.share.ShareRequest> presenterProvider, Provider<EventLogger> loggerProvider) {
    this.presenterProvider = presenterProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(ShareConfirmFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Assign the fields directly; they must stay non-private for these setters to compile.
   */
  public static void injectPresenter(ShareConfirmFragment instance, com.quaneto.api.request.share.ShareRequest presenter) {
    instance.presenter = presenter;
  }

  public static void injectLogger(ShareConfirmFragment instance, EventLogger logger) {
    instance.logger = logger;
  }
}
