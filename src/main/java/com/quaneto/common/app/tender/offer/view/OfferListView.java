/*
 * Contract for an offer list screen: loading indicators, two empty states, paging on or off,
 * showing offers and opening one, and access to the parent's events.
 */
package com.quaneto.common.app.tender.offer.view;

import com.quaneto.common.app.tender.view.TenderEventSource;
import com.quaneto.tender.Offer;

import java.util.List;

public interface OfferListView {

  void hideLoading();

  void showEmptyOffers();

  TenderEventSource getParentCallbacks();

  void setPaginationEnabled(boolean enabled);

  void openOffer(Offer offer);

  void showOffers(List<Offer> offers);

  void showLoading();

  void showNoTendersFound();
}
