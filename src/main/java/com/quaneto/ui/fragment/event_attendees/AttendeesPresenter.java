package com.quaneto.ui.fragment.event_attendees;

import android.annotation.SuppressLint;

import b.l.a.d_2;

import com.quaneto.app.feature.members.ui.presenter.MemberProfileMapper;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.event.api.UserPage;
import com.quaneto.event.api.UserProfile;
import com.quaneto.query.page.PageLoader;

import g.b.g0.a_2;
import g.b.g0.b_2;

import java.util.List;

/**
 * Loads attendees in pages of 25 and compares the offset with the reported total to decide whether
 * more pages exist.
 */
public class AttendeesPresenter implements Taggable<AttendeesView> {

    private boolean hasMore;
    private d_2 filter;
    private String eventId;
    private String searchQuery;

    /**
     * These fields are package-private so AttendeesPresenterMembersInjector can assign them.
     */
    MemberProfileMapper repository;
    PageLoader pager;
    ConnectivityProvider connectivity;
    AttendeesView view;
    private final a_2 disposables = new a_2();
    private int offset = 0;

    androidx.lifecycle.l<UserPage> attendees = new androidx.lifecycle.l<>();

    /**
     * Resets paging state and empties the view before fetching the first page again.
     */
    private void reload() {
        hasMore = true;
        view.clearItems();
        offset = 0;
        observeAndLoad();
    }

    public void refresh() {
        reload();
    }

    public void dispose() {
        disposables.a();
    }

    void setEvent(d_2 filter, String eventId) {
        this.eventId = eventId;
        this.filter = filter;
    }

    /**
     * Does nothing once the last page has arrived.
     */
    public void loadMore() {
        if (hasMore) {
            view.showLoading();
            observeAndLoad();
        }
    }

    @Override
    public void attachView(AttendeesView view) {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    void observeAndLoad() {
        attendees.a(filter, (UserPage userPage) -> {
            // Pages are passed on only when the registered filter is the attendees fragment.
            if (filter instanceof EventAttendeesFragment) {
                onItemsLoaded(userPage.getData(), userPage.getCount());
            }
        });
        connectivity.provide().firstElement().b(c -> {
            // When offline, nothing is requested and the view is left unchanged.
            if (c.isConnected()) {
                pager.setSkip(offset);
                pager.setTake(25);
                pager.setQuery(eventId);
                pager.setType(searchQuery);
                b_2 disposable = pager.execute(new AttendeesLoadObserver(this));
                disposables.b(disposable);
            }
        });
    }

    private void onItemsLoaded(List<UserProfile> attendees, int total) {
        view.addItems(attendees);
        view.hideLoading();
        offset += attendees.size();
        // For example, with a total of 60, pages of 25, 25 and 10 give offsets 25, 50 and 60.
        // Paging stops at 60.
        hasMore = offset != total;
        view.setPaginationEnabled(hasMore);
    }

    /**
     * A new query shows the empty page and restarts from offset 0.
     */
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        view.showEmptyState();
        reload();
    }
}
