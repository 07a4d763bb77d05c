/*
 * Calls the tender list presenter makes on its screen: showing tenders or one of several empty
 * states, toggling loading and pagination, reporting errors, opening details, and reaching the
 * event source and app component.
 */
package com.quaneto.common.app.tender.view;

import com.quaneto.di.provider.AppComponent;
import com.quaneto.tender.Tender;

import java.util.List;

public interface TenderListView {
    void showNoTenders();

    TenderEventSource getTenderSource();

    void showNoFavorites();

    void showEmptyOffers();

    void openTenderDetail(Tender tender);

    void setPaginationEnabled(boolean isEnabled);

    void onError(Throwable throwable);

    void hideLoading();

    void showLoading();

    void showTenders(List<Tender> tenders);

    AppComponent getComponent();

    void showEmptyFavoritesWithAction();
}
