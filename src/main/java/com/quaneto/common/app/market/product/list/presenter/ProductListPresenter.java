/*
 * Loads products page by page for the list screen and feeds them to ProductListView. A search text
 * or filter change resets the list and starts again from offset zero, while onLoadMore appends the
 * next page until the reported total is reached. Only the latest page request delivers, because
 * each new one disposes the previous. attachView must be called, and tracker and repository
 * injected, before any lifecycle or input method runs.
 */
package com.quaneto.common.app.market.product.list.presenter;

import com.quaneto.common.app.market.product.list.view.ProductListView;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.MarketEvent;
import com.quaneto.i.d.product.Product;
import com.quaneto.i.d.product.ProductRepository;
import com.quaneto.i.d.product.ProductSearchParams;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.model.PagedList;
import com.quaneto.utils.StringUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class ProductListPresenter {

    /**
     * Package-private so the generated members injector can assign these two fields.
     */
    CleverTapEventLogger tracker;
    ProductRepository repository;
    private ProductListView view;


    private List<Product> products = new ArrayList<>();
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private io.reactivex.disposables.Disposable pageSubscription;
    private ProductSearchParams filter;
    private boolean hasMorePages;
    private String query;

    public ProductListPresenter() {
        // A new instance has no filter yet, so it always starts from the default params.
        if (filter == null) {
            filter = ProductSearchParams.createDefault();
        }
    }

    private Single<PagedList<Product>> createPageRequest() {
        // The offset is the number of products already held, with pages of 25. After two full
        // pages the next request asks for offset 50.
        return repository.searchProducts(query, filter, products.size(), 25);
    }

    private void reload() {
        hasMorePages = true;
        // An empty list sets the next offset back to zero.
        products = new ArrayList<>();
        fetchPage();
    }

    private void updateEmptyState() {
        boolean isDefaultFilter = filter == null || filter.isDefault();
        // A default filter with an empty query shows the plain empty state. Any search text or
        // changed filter shows the no-results page instead.
        if (isDefaultFilter && StringUtils.isEmpty2(query)) {
            view.showEmptyState();
        } else {
            view.showNoResults();
        }
    }

    private void fetchPage() {
        // Cancel previous request
        if (pageSubscription != null) {
            pageSubscription.dispose();
        }
        view.setRefreshing(true);
        pageSubscription = createPageRequest()
                .subscribe(new ResultConsumer<PagedList<Product>>() {
                    @Override
                    public void onNext(PagedList<Product> page) {
                        view.setRefreshing(false);
                        onPageLoaded(page);
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.setRefreshing(false);
                        view.hideLoading();
                        view.onError(error);
                    }
                });
        // Also added to the composite so onStop cancels it.
        disposables.add(pageSubscription);
    }


    public void onFilterClicked() {
        view.openFilter(filter);
    }

    public void onResume() {
        reload();
    }

    public void onStop() {
        if (disposables != null) {
            // clear, unlike dispose, leaves the composite usable for the requests started again by
            // onResume.
            disposables.clear();
        }
    }

    public void onRefresh() {
        reload();
    }

    public void onLoadMore() {
        if (hasMorePages) {
            view.showLoading();
            fetchPage();
        }
    }

    public void attachView(ProductListView view) {
        this.view = view;
    }

    public void applyFilter(ProductSearchParams filter) {
        this.filter = filter;
        updateEmptyState();
        reload();
    }

    public void search(String query) {
        this.query = query;
        updateEmptyState();
        reload();
    }

    private void onPageLoaded(PagedList<Product> page) {
        // A new list is built instead of appending to the old one, because the fragment keeps the
        // previous list to diff against.
        List<Product> products = new ArrayList<>(this.products);
        products.addAll(page.getItems());
        this.products = products;
        view.showProducts(products);
        view.hideLoading();
        // Example: with a total of 60, the list grows to 25, 50, then 60 items. Only after the
        // third page does hasMorePages turn false and the loading padding go away.
        hasMorePages = this.products.size() != page.getTotal();
        view.setLoadingPadding(hasMorePages);
    }

    public void onProductClick(Product product) {
        tracker.logGoogleAnalyticsEvent(new MarketEvent("ActionViewMarket"));
        view.openProductDetail(product);
    }
}
