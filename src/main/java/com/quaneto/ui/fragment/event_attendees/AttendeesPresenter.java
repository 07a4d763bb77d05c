/*
 * Pages one event's attendee profiles into AttendeesView, 25 at a time. setEvent must supply the
 * owning fragment and the event id before observeAndLoad runs. observeAndLoad registers a single
 * LiveData observer and, when online, runs the pager from the current offset. Pages return through
 * AttendeesLoadObserver into the attendees LiveData, and onItemsLoaded appends them, moves the
 * offset and decides whether more remain. reload and setSearchQuery start again from offset zero.
 */
package com.quaneto.ui.fragment.event_attendees;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import com.quaneto.app.feature.members.ui.presenter.MemberProfileMapper;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.event.api.UserPage;
import com.quaneto.event.api.UserProfile;
import com.quaneto.query.page.PageLoader;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AttendeesPresenter implements Taggable<AttendeesView> {

    private boolean hasMore;
    private Fragment filter;
    private String eventId;
    private String searchQuery;

    MemberProfileMapper repository;
    PageLoader pager;
    ConnectivityProvider connectivity;
    AttendeesView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private int offset = 0;

    /**
     * Written only by AttendeesLoadObserver and observed with the fragment as lifecycle owner, so
     * pages are applied only while that fragment is started.
     */
    androidx.lifecycle.MutableLiveData<UserPage> attendees = new androidx.lifecycle.MutableLiveData<>();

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
        // Uses clear rather than dispose, so later loads can still add subscriptions.
        disposables.clear();
    }

    void setEvent(Fragment filter, String eventId) {
        this.eventId = eventId;
        this.filter = filter;
    }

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
        // The hasObservers check stops repeated loads from adding a second observer. Pages are
        // applied only when the owner is an EventAttendeesFragment.
        if (!attendees.hasObservers()) attendees.observe(filter, (UserPage userPage) -> {
            if (filter instanceof EventAttendeesFragment) {
                onItemsLoaded(userPage.getData(), userPage.getCount());
            }
        });
        // Only the pager subscription goes into disposables; this connectivity subscription is not
        // kept.
        connectivity.provide().firstElement().subscribe(c -> {
            // When offline, nothing is requested and the loading indicator is hidden.
            if (c.isConnected()) {
                pager.setSkip(offset);
                // Skip is the number of items already loaded, and the page size is 25.
                pager.setTake(25);
                pager.setQuery(eventId);
                pager.setType(searchQuery);
                Disposable disposable = pager.execute(new AttendeesLoadObserver(this));
                disposables.add(disposable);
            } else {
                view.hideLoading();
            }
        });
    }

    private void onItemsLoaded(List<UserProfile> attendees, int total) {
        view.addItems(attendees);
        view.hideLoading();
        offset += attendees.size();
        // Paging stops once offset equals total. For example, a total of 60 loads 25, then 50,
        // then 60, and then hasMore turns false.
        hasMore = offset != total;
        view.setPaginationEnabled(hasMore);
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
        // Shows the empty state, then clears the list and reloads from offset 0 with the new
        // query.
        view.showEmptyState();
        reload();
    }
}
