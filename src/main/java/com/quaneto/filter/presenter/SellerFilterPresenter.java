/*
 * Drives a seller picker that pages organizations of one feed type from OrganizationService, 25 at
 * a time. setQuery clears the list and loads the first page, and onLoadMore fetches the next page
 * only while hasMore is set. Each page is fetched on the I/O scheduler and appended on the main
 * scheduler, and the view gets the merged list together with the initially selected set. The clear
 * button tracks whether the view reports any selected sellers, and dispose cancels all loads.
 */
package com.quaneto.filter.presenter;

import android.util.Log;

import com.quaneto.common.app.filter.view.SellerFilterView;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model.PagedList;
import com.quaneto.organization.Organization;
import com.quaneto.organization.OrganizationService;
import com.quaneto.enums.FeedType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SellerFilterPresenter {

    private final FeedType feedType;
    /**
     * Selection given at construction; it is passed to showList with every page and never changed
     * by this class.
     */
    private final Set<Organization> selected;
    protected final SellerFilterView view;
    private final OrganizationService repository;
    private final ThreadExecutor ioScheduler;
    private final PostExecutionThread mainScheduler;

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private io.reactivex.disposables.Disposable loadDisposable;

    // states
    private List<Organization> items = new ArrayList<>();
    private String query;
    private boolean hasMore;

    public SellerFilterPresenter(FeedType feedType, Set<Organization> selected, SellerFilterView view, OrganizationService repository, ThreadExecutor ioScheduler, PostExecutionThread mainScheduler) {
        this.feedType = feedType;
        this.selected = selected;
        this.view = view;
        this.repository = repository;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    public void clearSelection() {
        view.clearSelection();
    }

    public void dispose() {
        disposables.dispose();
    }

    public final void applySelection() {
        ArrayList<Organization> selection = new ArrayList<>(view.getSelectedSellers());
        view.finishWithSellers(selection);
    }

    public void onSelectionChanged() {
        updateApplyState();
    }

    public void updateApplyState() {
        boolean visible = view.getSelectedSellers().size() > 0;
        view.setClearButtonVisible(visible);
    }

    public void loadNextPage() {
        // Cancelling any load still in flight keeps a page for an older query from being appended
        // after a newer query's list was reset.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }

        // The count already held goes as the fourth argument with 25 as the fifth; after two pages
        // of 25 that count is 50.
        final int total = items.size();
        loadDisposable = repository.pageOrganizations(query, feedType.getId(), true, total, 25)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(ioScheduler))
                .observeOn(mainScheduler.getScheduler())
                .subscribe(new ResultConsumer<PagedList<Organization>>() {
                    @Override
                    public void onNext(PagedList<Organization> result) {
                        onPageLoaded(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page is logged. items and hasMore keep their earlier values,
                        // and setLoading(hasMore) sets the scroll listener afresh, so while pages
                        // remain a later scroll asks for the page again.
                        Log.e("SellerFilter", "onError", e);
                        view.setLoading(hasMore);
                    }
                });
        disposables.add(loadDisposable);
    }

    private void onPageLoaded(PagedList<Organization> result) {
        // A fresh list is built and swapped in rather than added to, so the list last given to
        // showList is not changed by later pages.
        List<Organization> newItems = new ArrayList<>(items);
        newItems.addAll(result.getItems());
        items = newItems;

        view.showList(newItems, selected);
        view.onLoadMore();

        // With a total of 60, pages of 25 give sizes 25, 50 and 60, so hasMore turns false after
        // the third page.
        hasMore = items.size() != result.getTotal();

        view.setLoading(hasMore);
    }

    public void setQuery(String query) {
        this.query = query;
        // Starting from an empty list makes the next request pass a count of zero.
        items = new ArrayList<>();
        loadNextPage();
    }

    public void onLoadMore() {
        if (hasMore) {
            // The view is told that scrolling reached the end before the next page is requested.
            view.onScrollEnd();
            loadNextPage();
        }
    }
}
