/*
 * Declares the injection entry point that fills in a FilesTabsFragment's dependencies.
 */
package com.quaneto.files.tabs.di;

import com.quaneto.app.di.module.ComponentBase;
import com.quaneto.files.tabs.FilesTabsFragment;

public interface FilesTabsComponent extends ComponentBase {

    void inject(FilesTabsFragment fragment);
}
