/*
 * Holds the files screen's filter and search query in BehaviorSubjects, which replay their latest
 * value to each new subscriber. restoreState, called from onCreate, seeds the filter.
 * subscribeToFilter shows the filter panel only while the filter is not the default. saveState
 * writes the current value back to the bundle under the same key that restoreState reads.
 */
package com.quaneto.files.tabs;

import android.os.Bundle;

import com.quaneto.k.owners.GroupDraft;

import io.reactivex.subjects.BehaviorSubject;

public class FilesTabsPresenter {

    private FilesTabsView view;

    private BehaviorSubject<GroupDraft> filterSubject = BehaviorSubject.create();
    private BehaviorSubject<String> querySubject = BehaviorSubject.create();

    /**
     * Last filter passed to setFilter; restoreState reuses it when there is no saved bundle.
     */
    private GroupDraft filter;

    /**
     * Holds only the subscribeToFilter subscription; dispose leaves both subjects usable for a
     * later subscribe.
     */
    private io.reactivex.disposables.Disposable disposable;

    public FilesTabsPresenter(FilesTabsView view) {
        this.view = view;
    }

    public BehaviorSubject<GroupDraft> getFilterSubject() {
        return filterSubject;
    }

    public BehaviorSubject<String> getQuerySubject() {
        return querySubject;
    }

    public void subscribeToFilter() {
        disposable = filterSubject.subscribe(filterDraft -> {
            boolean isDefault = filterDraft.isDefault();
            view.setFilterPanelVisible(!isDefault);
        });
    }

    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void saveState(Bundle outState) {
        GroupDraft filter;
        filter = filterSubject.getValue();
        outState.putSerializable("STATE_FILES_FILTER", filter);
    }

    public void restoreState(Bundle savedInstanceState) {
        GroupDraft filter;
        if (savedInstanceState == null) {
            filter = this.filter;
            if (filter == null) {
                filter = GroupDraft.createDefault();
            }
        } else {
            filter = (GroupDraft) savedInstanceState.getSerializable("STATE_FILES_FILTER");
        }

        setFilter(filter);
    }

    public void resetFilter() {
        setFilter(GroupDraft.createDefault());
    }

    public void setFilter(GroupDraft filter) {
        this.filter = filter;
        filterSubject.onNext(filter);
    }
}
