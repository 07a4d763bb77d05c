package com.quaneto.ui.activity;

import com.quaneto.common.view.BaseActivity;

/**
 * Base of screens with a search query that takes effect once the user stops typing; the subclass
 * reloads in onSearchQueryApplied.
 */
public abstract class DebouncedSearchActivity extends BaseActivity {

    protected abstract void onSearchQueryApplied();
}
