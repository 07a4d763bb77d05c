/*
 * Loads the user's tickets from TicketsRepository in pages of 25, adds each page to one growing
 * list and pushes the whole list to MyTicketsView. start, refresh and search each reset the list
 * and load page 0, while loadMore fetches later pages. Starting a page disposes the previous
 * request, so only the newest one can deliver results, and dispose cancels everything pending.
 * setView must be called, and repository and analytics injected, before any other public method.
 */
package com.quaneto.ticketing.presenter;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.TicketingEvent;
import com.quaneto.ticketing.mytickets.ui.MyTicketsView;
import com.quaneto.pagination.TicketsRepository;
import com.quaneto.orm.feed.GameSummary;
import com.quaneto.orm.feed.GameSummaryResponse;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.StringUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyTicketsPresenter {

    /**
     * Holds every request started. dispose uses clear rather than dispose, so the presenter can
     * add new requests after a stop and restart.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    TicketsRepository repository;

    CleverTapEventLogger analytics;

    /**
     * The most recent request; loadPage cancels it before starting another, so results from an
     * older page are not appended after a newer one.
     */
    private Disposable disposable;
    private MyTicketsView view;
    private String query;
    /**
     * Replaced with a new list on each append rather than changed in place, so a list already
     * handed to showTickets is not altered by this class later.
     */
    private List<GameSummary> tickets = new ArrayList<>();


    private void loadPage(int page) {
        if (disposable != null) {
            disposable.dispose();
        }
        view.setLoading(true);
        // The limit matches the page size in offsetFor. For example, page 2 gives offset 50 and
        // limit 25, which covers items 50 to 74.
        repository.setLimit(25);
        repository.setOffset(offsetFor(page));
        // A result appends its page and clears loading; an error is passed to the view, which is
        // then told loading stopped.
        disposable = repository.execute(new ResultConsumer<GameSummaryResponse>() {
            @Override
            public void onNext(GameSummaryResponse content) {
                appendTickets(content.getData());
            }

            @Override
            public void onError(Throwable e) {
                view.onError(e);
                view.setLoading(false);
            }
        });
        compositeDisposable.add(disposable);
    }


    private void reload() {
        // Drops the accumulated tickets so the first page is not added after the old items. The
        // view keeps showing the old list until showTickets delivers the new one.
        tickets = new ArrayList<>();
        loadPage(0);
    }

    private void updateEmptyView() {
        // With no query (as judged by isEmpty2) the view shows the plain "no tickets" page;
        // otherwise it shows the search no-results page.
        if (StringUtils.isEmpty2(query)) {
            view.showEmptyView();
        } else {
            view.showNoResults();
        }
    }


    public void dispose() {
        if (compositeDisposable != null) {
            // clear cancels pending requests but keeps the container usable for later loads.
            compositeDisposable.clear();
        }
    }

    public void setView(MyTicketsView view) {
        this.view = view;
    }

    /**
     * page comes from the list's scroll listener.
     */
    public void loadMore(int page) {
        view.setLoading(true);
        loadPage(page);
    }

    public void start() {
        reload();
    }

    private void appendTickets(List<GameSummary> content) {
        List<GameSummary> contents = new ArrayList<>(tickets);
        contents.addAll(content);
        tickets = contents;
        view.showTickets(contents);
        view.setLoading(false);
    }

    public void refresh() {
        reload();
    }

    public void search(String query) {
        // Stores the query, picks the empty page that fits it, then reloads from page 0.
        this.query = query;
        updateEmptyView();
        reload();
    }

    public void onTicketClicked(GameSummary content) {
        // Opens the ticket first, then logs the analytics event.
        view.openTicket(content);
        analytics.logGoogleAnalyticsEvent(new TicketingEvent("Ticketing - My Tickets", "ViewTicketsSpecific"));
    }

    /**
     * Offset of the first item on a page: pageNo × 25, so 0 → 0 and 3 → 75. It must match the
     * limit set in loadPage.
     */
    public int offsetFor(int pageNo) {
        int take = 25;
        return pageNo * take;
    }
}
