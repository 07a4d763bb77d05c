package com.quaneto.games.list.ui;

import com.quaneto.ticketing.presenter.UpcomingGamesPresenter;

import e.b_2;

public final class GamesListFragment_MembersInjector implements b_2<GamesListFragment> {
  /**
   * Writes the field directly; it must run before onCreateView.
   */
  public static void injectPresenter(GamesListFragment instance, UpcomingGamesPresenter presenter) {
    instance.presenter = presenter;
  }
}
