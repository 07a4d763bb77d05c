/*
 * Supplies streams of search query text and tender filter changes to subscribers.
 */
package com.quaneto.common.app.tender.view;

import com.quaneto.tender.TenderFilter;

import io.reactivex.Observable;

public interface TenderEventSource {

  Observable<String> getQueryObservable();

  Observable<TenderFilter> getFilterObservable();
}
