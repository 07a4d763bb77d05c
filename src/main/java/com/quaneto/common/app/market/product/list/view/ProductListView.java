/*
 * Callbacks that ProductListPresenter uses to drive the list screen: empty and no-results pages,
 * refresh and paging indicators, product rows, errors, and navigation to the detail and filter
 * screens.
 */
package com.quaneto.common.app.market.product.list.view;

import com.quaneto.i.d.product.Product;
import com.quaneto.i.d.product.ProductSearchParams;

import java.util.List;

public interface ProductListView {
    void showNoResults();

    void showEmptyState();

    void openProductDetail(Product product);

    void openFilter(ProductSearchParams filter);

    void setLoadingPadding(boolean isLoadingPadding);

    void setRefreshing(boolean isRefreshing);

    void showProducts(List<Product> products);

    void onError(Throwable error);

    void hideLoading();

    void showLoading();
}
