package com.quaneto.files.filter;

import g.b.q0.a_2;

public abstract class FilesPresenter<T> {

    protected g.b.g0.b_2 subscription;
    /**
     * Each presenter has its own subject. It reaches onSearch only after subscribe().
     */
    protected a_2<String> searchSubject = a_2.d();
    protected final FilterView<T> view;

    public a_2<String> getSearchSubject() {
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
        // A null or empty selection hides the clear button.
        boolean isClearVisible = view.getSelectedItems() != null && !view.getSelectedItems().isEmpty();
        view.setClearButtonVisible(isClearVisible);
    }

    public abstract void applySelection();

    public void subscribe() {
        // Each call replaces the stored subscription reference.
        subscription = searchSubject.subscribe(this::onSearch);
    }

    public abstract void onSearch(String newText);

    public abstract void loadMore();
}
