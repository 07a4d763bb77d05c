/*
 * Shows a checkable list of strings on a shared filter screen and passes user actions to a
 * presenter that each subclass supplies through createPresenter. onCreate styles the content view,
 * finds the views, builds the presenter, sets the title, hint, divider and clear-button handler,
 * and marks the result as cancelled. The presenter fills the list through showList and reads the
 * ticks back through getCheckedStates, which come from the adapter that showList builds.
 */
package com.quaneto.common.app.filter.view;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.filter.presenter.BaseFilterPresenter;
import com.quaneto.helpers.UiHelpers;
import com.sarcs.members.R;

import java.util.List;

/**
 * Base activity for picking options from a checkable list.
 */
public abstract class BaseFilterActivity<T> extends BaseActivity implements FilterView<T>, View.OnClickListener, CheckableStringAdapter.OnSelectionChangedListener {

    protected Button clearAllButton;
    protected TextView hintView;
    protected RecyclerView recyclerView;

    /**
     * Null until the presenter first calls showList. Each call replaces it with a new adapter, so
     * earlier ticks survive only in the checkedStates that the presenter passes in.
     */
    protected CheckableStringAdapter adapter;
    private BaseFilterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewStyler.styleChildren((ViewGroup) getContentView());
        // initViews runs first so that the presenter and setupViews find the view fields already
        // set.
        initViews();
        initPresenter();
        setupViews();
        // Cancelled is the default outcome, so leaving by back or close reports no change unless
        // setResult is called again later.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onLoad();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks live in the adapter, so there is nothing to apply before the list is shown.
        if (item.getItemId() == R.id.menu_apply && adapter != null) {
            presenter.applySelection();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initPresenter() {
        presenter = createPresenter();
        presenter.onSelectionChanged();
    }

    private void setupViews() {
        setTitle(getTitleResId());
        showCloseButton();
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getContext()));

        clearAllButton.setOnClickListener(this);
        hintView.setText(getHintResId());
    }

    private void initViews() {
        clearAllButton = findViewById(R.id.btn_clear_all);
        hintView = findViewById(R.id.tv_hint);
        SwipeRefreshLayout refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public boolean[] getCheckedStates() {
        // Returns the adapter's copy, so the caller can change the array freely. It must not run
        // before showList, because adapter is null until then.
        return adapter.getCheckedStates();
    }

    @Override
    public void onSelectionChanged() {
        presenter.onResume();
    }

    @Override
    public void clearSelection() {
        // Nothing is checked before showList has run, so there is nothing to clear until then.
        if (adapter != null) adapter.clearAll();
    }

    @Override
    public void showList(List<String> items, boolean[] checkedStates) {
        adapter = new CheckableStringAdapter(items, checkedStates);
        adapter.setOnSelectionChangedListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setClearButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        clearAllButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear_all:
                presenter.clearSelection();
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The presenters take their repositories from the app component.
     */
    @Override
    public com.quaneto.di.provider.AppComponent getComponent() {
        return getAppComponent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_list_filter;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_simple_apply;
    }

    /**
     * Called once from onCreate after the views are found. The presenter it returns is kept for
     * the life of the activity.
     */
    protected abstract BaseFilterPresenter createPresenter();

    protected abstract int getHintResId();

    protected abstract int getTitleResId();
}
