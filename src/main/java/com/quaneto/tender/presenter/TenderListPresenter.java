/*
 * Loads a paged tender list in one of two modes fixed at construction, open or closed. Each mode
 * has its own repository query and empty-state messages. start subscribes to filter and query
 * events from the view, and every new filter or keyword shows the empty state, clears the items
 * and fetches from offset 0. Pages of 25 are requested at an offset equal to the item count and
 * appended to a fresh copy of the list. Paging stops once the count equals the reported total. A
 * filter must arrive before any fetch, because the loaders read it.
 */
package com.quaneto.tender.presenter;

import com.quaneto.common.app.tender.view.TenderEventSource;
import com.quaneto.common.app.tender.view.TenderListView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.model.PagedList;
import com.quaneto.tender.Tender;
import com.quaneto.tender.TenderFilter;
import com.quaneto.tender.TenderRepository;
import com.quaneto.tender.TenderStatus;
import com.quaneto.utils.TextBlankUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class TenderListPresenter {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final TenderListView view;
    private final TenderRepository repository;
    private String keyword;
    private TenderFilter filter;

    /**
     * Replaced rather than mutated, so a list already passed to showTenders is not changed by
     * later pages.
     */
    private List<Tender> items = new ArrayList<>();
    /**
     * Starts false, so loadNextPage does nothing until a reset sets it true.
     */
    private boolean hasMore;
    /**
     * Only the newest page request is kept; fetchPage disposes the previous one so a stale page
     * cannot be appended.
     */
    private Disposable loadDisposable;

    private TenderLoader loader;

    public TenderListPresenter(TenderListView view, boolean displayOpenTenders) {
        this.view = view;
        // Loaders read repository only when fetching, so choosing the loader before repository is
        // set is fine.
        initLoader(displayOpenTenders);
        this.repository = view.getComponent().getTenderRepository();
    }

    private void resetList() {
        // Clearing items before fetching makes the next request use offset 0.
        hasMore = true;
        items = new ArrayList<>();
        fetchPage();
    }

    private void fetchPage() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }

        view.showLoading();

        loadDisposable = createPageSource()
                .subscribe(new ResultConsumer<PagedList<Tender>>() {
                    @Override
                    public void onNext(PagedList<Tender> page) {
                        view.hideLoading();
                        onPageLoaded(page);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        view.onError(e);
                    }
                });

        // Also tracked by disposables, so stop cancels an in-flight page.
        disposables.add(loadDisposable);
    }

    private void subscribeEvents() {
        TenderEventSource eventSource = view.getTenderSource();
        // Every emitted filter or keyword resets the list and refetches from offset 0.
        disposables.add(eventSource.getFilterObservable()
                .subscribe(filter -> setFilter(filter)));
        disposables.add(eventSource.getQueryObservable()
                .subscribe(string -> setKeyword(string)));
    }

    private Single<PagedList<Tender>> createPageSource() {
        return loader.createPageSource();
    }

    public void start() {
        subscribeEvents();
    }

    public void stop() {
        if (disposables != null) {
            // clear keeps the container reusable, so start can subscribe again afterwards.
            disposables.clear();
        }
    }

    public void refresh() {
        resetList();
    }

    public void loadNextPage() {
        // The next offset is the current item count, for example 50 after two full pages.
        if (hasMore) {
            view.showLoading();
            fetchPage();
        }
    }

    public void openTender(Tender tender) {
        view.openTenderDetail(tender);
    }

    private void setKeyword(String keyword) {
        this.keyword = keyword;
        // The empty-state message is chosen from the new keyword and current filter before
        // reloading.
        loader.showEmptyState();
        resetList();
    }

    private void setFilter(TenderFilter filter) {
        this.filter = filter;
        loader.showEmptyState();
        resetList();
    }

    private void initLoader(boolean displayOpenTenders) {
        if (displayOpenTenders) {
            loader = new OpenTenderLoader();
        } else {
            loader = new ClosedTenderLoader();
        }
    }

    private void onPageLoaded(PagedList<Tender> page) {
        List<Tender> newList = new ArrayList<>(items);
        newList.addAll(page.getItems());
        items = newList;

        view.showTenders(newList);
        view.hideLoading();
        // Example: with a total of 60 and pages of 25, the counts go 25, 50, 60. Only at 60 does
        // hasMore turn false and pagination stop.
        hasMore = !(items.size() == page.getTotal());
        view.setPaginationEnabled(hasMore);
    }

    /**
     * Shares filter handling between the two modes; subclasses supply the query and the
     * empty-state choice.
     */
    private abstract class TenderLoader {

        abstract Single<PagedList<Tender>> createPageSource();

        abstract void showEmptyState();

        private TenderFilter buildClosedFilter() {
            // CLOSED_FOR_OFFERS is added to the result of filter.copy() rather than to filter
            // itself.
            TenderFilter current = filter.copy();
            current.getTenderStatuses().add(TenderStatus.CLOSED_FOR_OFFERS);
            return current;
        }

        private boolean isClosed() {
            return filter.getTenderStatuses().contains(TenderStatus.CLOSED);
        }

        // A closed filter also includes tenders closed for offers
        TenderFilter currentFilter() {
            if (isClosed()) {
                return buildClosedFilter();
            } else {
                return filter;
            }
        }
    }

    private class ClosedTenderLoader extends TenderLoader {

        @Override
        public Single<PagedList<Tender>> createPageSource() {
            // Requests 25 tenders through findTendersAny, starting at the current item count.
            return repository.findTendersAny(keyword, currentFilter(), items.size(), 25);
        }

        @Override
        public void showEmptyState() {
            // A default filter with a blank keyword means nothing narrowed the list, so the
            // general empty message is used; otherwise the no-results message is shown.
            if (filter.isDefault() && TextBlankUtils.isBlank(keyword)) {
                view.showEmptyOffers();
            } else {
                view.showNoTenders();
            }
        }
    }

    private class OpenTenderLoader extends TenderLoader {

        @Override
        public Single<PagedList<Tender>> createPageSource() {
            // Same paging as the closed loader, but through findTenders.
            return repository.findTenders(keyword, currentFilter(), items.size(), 25);
        }

        @Override
        public void showEmptyState() {
            if (filter.isDefault() && TextBlankUtils.isBlank(keyword)) {
                view.showEmptyFavoritesWithAction();
            } else {
                view.showNoFavorites();
            }
        }
    }
}
