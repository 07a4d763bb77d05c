/*
 * Exposes the current filter and the live search text as streams that others can subscribe to.
 */
package com.quaneto.files.tabs;

import com.quaneto.k.owners.GroupDraft;

import io.reactivex.Observable;

public interface FilterProvider {

    Observable<GroupDraft> getFilter();

    Observable<String> getSearchQuery();
}
