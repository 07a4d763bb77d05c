/*
 * Contract a screen implements so offer actions can toggle loading, open the offer viewer or
 * editor, report errors, open links, show an offer and close itself.
 */
package com.quaneto.common.app.tender.offer.view;

import com.quaneto.di.provider.AppComponent;
import com.quaneto.tender.Offer;
import com.quaneto.tender.Tender;

public interface OfferActionView {
    void setLoading(boolean isLoading);

    void openTenderOffer(Tender tender, Offer offer);

    void openOfferEditor(Tender tender, Offer offer);

    void showError(Throwable throwable);

    void finish();

    void openUrl(String url);

    AppComponent getComponent();

    void showOffer(Offer offer);

    void showOfferDetails(Offer offer);
}
