package com.quaneto.common.app.tender.view;

import com.quaneto.tender.TenderFilter;

import g.b.q;

/**
 * Implemented by the parent of OfferListFragment, which checks for it in onAttach.
 */
public interface TenderEventSource {

  q<String> getQueryObservable();

  q<TenderFilter> getFilterObservable();
}
