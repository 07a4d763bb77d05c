package com.quaneto.presentation.app.onboarding.contactus;

import dagger.MembersInjector;

public final class ContactUsFragmentInjector implements MembersInjector<ContactUsFragment> {
  /**
   * Writes the field directly, so the presenter field must not be made private.
   */
  public static void injectPresenter(ContactUsFragment fragment, ContactUsPresenter presenter) {
    fragment.presenter = presenter;
  }
}
