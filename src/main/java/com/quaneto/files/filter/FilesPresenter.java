/*
 * Base presenter for filter screens. It drives the FilterView's clear button from the current
 * selection and sends search text through a BehaviorSubject to onSearch once subscribe has been
 * called. Subclasses supply start, search, paging and apply, and release is where they end their
 * work.
 */
package com.quaneto.files.filter;

import io.reactivex.subjects.BehaviorSubject;

public abstract class FilesPresenter<T> {

    protected io.reactivex.disposables.Disposable subscription;
    /**
     * A BehaviorSubject replays the latest query, so a late subscribe still gets the last text
     * typed.
     */
    protected BehaviorSubject<String> searchSubject = BehaviorSubject.create();
    protected final FilterView<T> view;

    public BehaviorSubject<String> getSearchSubject() {
        return searchSubject;
    }

    public FilesPresenter(FilterView<T> view) {
        this.view = view;
    }

    public abstract void start();

    public abstract void release();

    public void clearAll() {
        view.clearSelections();
    }

    public void onFilterChanged() {
        updateClearButton();
    }

    public void updateClearButton() {
        // A null or empty selection hides the button. getSelectedItems is called twice, and the
        // selection is collected anew each time.
        boolean isClearVisible = view.getSelectedItems() != null && !view.getSelectedItems().isEmpty();
        view.setClearButtonVisible(isClearVisible);
    }

    public abstract void applySelection();

    public void subscribe() {
        subscription = searchSubject.subscribe(this::onSearch);
    }

    public abstract void onSearch(String newText);

    public abstract void loadMore();
}
