/*
 * Dagger factory that returns a new, uninjected PeoplePresenter on every get call.
 */
package com.quaneto.ui.fragment.people;

import dagger.internal.Factory;

public final class PeoplePresenterFactory implements Factory<PeoplePresenter> {
  @Override
  public PeoplePresenter get() {
    return createPresenter();
  }

  public static PeoplePresenter createPresenter() {
    return new PeoplePresenter();
  }
}
