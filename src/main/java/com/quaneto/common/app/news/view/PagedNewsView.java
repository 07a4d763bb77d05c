/*
 * Adds loading indicators and per-page results to a news list view.
 */
package com.quaneto.common.app.news.view;

public interface PagedNewsView<T> extends NewsListView<T> {
    void showLoading();
    void hideLoading();
    void onPageResult(boolean isLastPage, int currentPage);
}
