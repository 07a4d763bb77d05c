/*
 * Dagger members injector that gives a FindJobFragment a new FindJobPresenter by writing its
 * package-private presenter field.
 */
package com.quaneto.ui.fragment.e2;

import dagger.MembersInjector;

public final class FindJobFragmentInjector implements MembersInjector<FindJobFragment> {
  @Override
  public void injectMembers(FindJobFragment instance) {
    injectPresenter(instance, FindJobPresenterFactory.newInstance());
  }

  public static void injectPresenter(FindJobFragment instance, FindJobPresenter presenter) {
    instance.presenter = presenter;
  }
}
