/*
 * Dagger members injector that sets the fragment's presenter field from a provider, pulling one
 * presenter per injectMembers call.
 */
package com.quaneto.authentication.termsconditions.view;

import com.quaneto.authentication.terms.presenter.TermsPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsAndConditionsFragmentMembersInjector
    implements MembersInjector<TermsAndConditionsFragment> {
  @Override
  public void injectMembers(TermsAndConditionsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  private final Provider<TermsPresenterImpl> presenterProvider;

  public TermsAndConditionsFragmentMembersInjector(Provider<TermsPresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static void injectPresenter(
      TermsAndConditionsFragment instance, TermsPresenterImpl presenter) {
    // A direct write to the package-private field, which is possible because this injector shares
    // the fragment's package.
    instance.presenter = presenter;
  }
}
