/*
 * Dagger members injector that fills ContactUsFragment's presenter field. injectMembers takes a
 * presenter from the provider on each call, and the static injectPresenter writes it into the
 * package-visible field.
 */
package com.quaneto.presentation.app.onboarding.contactus;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContactUsFragmentInjector implements MembersInjector<ContactUsFragment> {
  private final Provider<ContactUsPresenter> presenterProvider;

  public ContactUsFragmentInjector(Provider<ContactUsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ContactUsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ContactUsFragment fragment, ContactUsPresenter presenter) {
    fragment.presenter = presenter;
  }
}
