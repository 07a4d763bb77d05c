/*
 * Fills the two injected fields of a ShareConfirmFragment from the providers given to the
 * constructor. injectMembers asks each provider for a value, presenter first and then logger, and
 * hands each value to a static setter that writes the field.
 */
package com.quaneto.ui.fragment.invite;

import com.quaneto.app.analytics.CleverTapEventLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShareConfirmMembersInjector implements MembersInjector<ShareConfirmFragment> {
  private final Provider<com.quaneto.api.request2.BodyRequest> presenterProvider;
  private final Provider<CleverTapEventLogger> loggerProvider;

  public ShareConfirmMembersInjector(Provider<com.quaneto.api.request2.BodyRequest> presenterProvider, Provider<CleverTapEventLogger> loggerProvider) {
    this.presenterProvider = presenterProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(ShareConfirmFragment instance) {
    // get runs on every injectMembers call, so the provider decides whether the fragment receives
    // a shared object or a new one.
    injectPresenter(instance, presenterProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  /**
   * Assign the fields directly; they must stay non-private for these setters to compile.
   */
  public static void injectPresenter(ShareConfirmFragment instance, com.quaneto.api.request2.BodyRequest presenter) {
    instance.presenter = presenter;
  }

  /**
   * Callable on its own, without a provider, when only the logger field needs setting.
   */
  public static void injectLogger(ShareConfirmFragment instance, CleverTapEventLogger logger) {
    instance.logger = logger;
  }
}
