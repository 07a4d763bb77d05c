/*
 * Builds a new presenter around the view given at construction, which is the fragment itself when
 * FilesTabsFragment creates the module.
 */
package com.quaneto.files.tabs.di;

import com.quaneto.files.tabs.FilesTabsPresenter;
import com.quaneto.files.tabs.FilesTabsView;

public class FilesTabsModule {

    private FilesTabsView view;

    public FilesTabsModule(FilesTabsView view) {
        this.view = view;
    }

    public FilesTabsPresenter providePresenter() {
        return new FilesTabsPresenter(view);
    }
}
