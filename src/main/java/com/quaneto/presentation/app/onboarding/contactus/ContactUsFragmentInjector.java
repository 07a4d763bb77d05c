package com.quaneto.presentation.app.onboarding.contactus;

import e.b_2;

public final class ContactUsFragmentInjector implements b_2<ContactUsFragment> {
  /**
   * Writes the field directly, so the presenter field must not be made private.
   */
  public static void injectPresenter(ContactUsFragment fragment, ContactUsPresenter presenter) {
    fragment.presenter = presenter;
  }
}
