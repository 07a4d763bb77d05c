/*
 * Sets the presenter field of GamesListFragment, taking a new value from its provider on each
 * injectMembers call. The static injectPresenter can also set the field directly.
 */
package com.quaneto.games.list.ui;

import com.quaneto.ticketing.presenter.UpcomingGamesPresenter;

import dagger.MembersInjector;

public final class GamesListFragment_MembersInjector implements MembersInjector<GamesListFragment> {
  public static void injectPresenter(GamesListFragment instance, UpcomingGamesPresenter presenter) {
    instance.presenter = presenter;
  }

  private final javax.inject.Provider<UpcomingGamesPresenter> presenterProvider;

  public GamesListFragment_MembersInjector(javax.inject.Provider<UpcomingGamesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GamesListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }
}
