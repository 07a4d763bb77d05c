package com.quaneto.ui.fragment.people;

import e.c.b_2;

/**
 * Builds the presenter without its task fields; PeoplePresenterInjector sets them afterwards.
 */
public final class PeoplePresenterFactory implements b_2<PeoplePresenter> {
  public static PeoplePresenter createPresenter() {
    return new PeoplePresenter();
  }
}
