/*
 * Loads upcoming games for a GamesListView by building a CourseFilter on each page request (type
 * 22, 25 per page, not featured, name set to the current query) and running EventSearchTask with
 * it. Each result's feed items are unwrapped to their typed content, added to the growing games
 * list, and the whole list goes to the view. start, refresh and search reset the list and load
 * page 0, while loadMore fetches later pages. Only the newest request stays live, and dispose
 * cancels everything pending.
 */
package com.quaneto.ticketing.presenter;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.TicketingEvent;
import com.quaneto.games.list.ui.GamesListView;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.model4.CourseFilter;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.GameDetails;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.StringUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UpcomingGamesPresenter {

    /**
     * Cleared rather than disposed, so new requests can still be added after dispose.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    EventSearchTask repository;

    CleverTapEventLogger analytics;

    /**
     * Most recent request; cancelled before the next one starts, so an older page cannot append
     * after a newer one.
     */
    private Disposable disposable;
    private GamesListView view;
    private String query;
    private List<GameDetails> games = new ArrayList<>();


    private void loadPage(int page) {
        if (disposable != null) {
            disposable.dispose();
        }
        view.setLoadingVisible(true);
        CourseFilter filter = new CourseFilter();
        // The filter's type is restricted to the single value 22.
        int[] CATEGORIES = {22};
        filter.setType(CATEGORIES);
        filter.setTake(25);
        // skip = page × 25 to match take; page 1 skips 25 items and returns the next 25.
        filter.setSkip(offsetFor(page));
        filter.setFeatured(false);
        // Uses the query stored by search, which is null until search is first called.
        filter.setName(query);
        // The context is read from the view on every load, so setView must come before the first
        // load.
        repository.setContext(view.getViewContext());
        repository.setFilter(filter);

        disposable = repository.execute(new ResultConsumer<List<FeedItem2>>() {
            @Override
            public void onNext(List<FeedItem2> content) {
                // Unwraps each feed item to its typed content. The raw list lets these pass into
                // appendGames as GameDetails without a cast here.
                List games = new ArrayList<>();
                for (FeedItem2 item : content) {
                    games.add(item.getTypedContent());
                }
                appendGames(games);
            }

            @Override
            public void onError(Throwable e) {
                // Clears the loading state, then reports the error to the view.
                view.setLoadingVisible(false);
                view.onError(e);
            }
        });
        compositeDisposable.add(disposable);
    }


    private void reload() {
        // Drops the accumulated games and shows the pagination loading state before page 0 is
        // requested.
        games = new ArrayList<>();
        view.setPaginationLoading(true);
        loadPage(0);
    }

    private void updateEmptyView() {
        // With no query the view shows its default empty state; otherwise it shows the
        // no-search-results state.
        if (StringUtils.isEmpty2(query)) {
            view.showEmptyState();
        } else {
            view.showNoSearchResults();
        }
    }


    public void dispose() {
        // clear cancels pending requests but keeps the container usable.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public void setView(GamesListView view) {
        this.view = view;
    }

    public void loadMore(int page) {
        view.setLoadingVisible(true);
        loadPage(page);
    }

    public void start() {
        reload();
    }

    private void appendGames(List<GameDetails> content) {
        // Copies the current list, adds the new page, stores the copy and sends the whole list to
        // the view.
        List<GameDetails> contents = new ArrayList<>(games);
        contents.addAll(content);
        games = contents;
        view.showGames(contents);
        view.setLoadingVisible(false);
    }

    public void search(String query) {
        // The stored query becomes the name filter on the next request, so the reload from page 0
        // is filtered by it.
        this.query = query;
        updateEmptyView();
        reload();
    }

    public void onGameClicked(GameDetails content) {
        // Opens the game first, then logs the analytics event.
        view.openGame(content);
        analytics.logGoogleAnalyticsEvent(new TicketingEvent("Ticketing - Upcoming Games", "ViewGame"));
    }

    public void refresh() {
        reload();
    }

    /**
     * pageNo × 25; must match setTake in loadPage.
     */
    public int offsetFor(int pageNo) {
        int take = 25;
        return pageNo * take;
    }
}
