package com.quaneto.files.di;

import com.quaneto.files.list.FilesListFragment;
import com.quaneto.app.di.module.ComponentBase;

/**
 * Component for the Files module that relies on APP level module.
 */
public interface FilesComponent extends ComponentBase {

    /**
     * Implementations fill the fragment's use case fields; FilesComponentImpl sets five of them.
     */
    void inject(FilesListFragment into);
}
