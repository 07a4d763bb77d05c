/*
 * Screen operations that GamesListFragment implements for its presenter: showing games, loading,
 * empty and no-result states, errors, and opening a game.
 */
package com.quaneto.games.list.ui;

import android.content.Context;

import com.quaneto.orm.feed.GameDetails;

import java.util.List;

public interface GamesListView {

    void showGames(List<GameDetails> games);

    void setLoadingVisible(boolean visible);

    void showEmptyState();

    void showNoSearchResults();

    void setPaginationLoading(boolean loading);

    void openGame(GameDetails game);

    Context getViewContext();

    void onError(Throwable e);
}
