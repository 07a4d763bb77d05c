/*
 * Base screen for choosing filter values from a searchable, paged list. onCreate binds views,
 * creates and starts the subclass's presenter, sets up title, divider and clear button, and sets a
 * cancelled result by default. The presenter sends rows through showItems and controls loading and
 * clear-button visibility. The activity passes checkbox changes, load-more scrolls, search text,
 * clear and apply back to it. The adapter is created on the first showItems.
 */
package com.quaneto.files.filter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.helpers.UiHelpers;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterListActivity<T> extends BaseActivity implements
        EmptyRecyclerView.ScrollStatusListener, FilterView<T>, View.OnClickListener, FilesFilterAdapter.FilterListener {

    protected Button clearAllButton;
    protected TextView hintView;
    protected EmptyRecyclerView recyclerView;
    protected FilesFilterAdapter adapter;
    private View loadingView;
    private FilesPresenter presenter;
    /**
     * Set to true on the first showItems and never reset; until then the apply menu item goes to
     * the base handling.
     */
    private boolean hasSelection = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_files_list_filter;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_search_apply;
    }

    private void bindViews() {
        clearAllButton = findViewById(R.id.btn_clear_all);
        hintView = findViewById(R.id.tv_hint);
        SwipeRefreshLayout srl = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        loadingView = findViewById(R.id.loading_pagination);
    }

    private void initPresenter() {
        // The presenter starts before setupViews, so anything start does synchronously runs before
        // the title, divider and click listener exist.
        presenter = createPresenter();
        presenter.start();
    }

    private void setupViews() {
        setTitle(getTitleResId());
        showCloseButton();
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(recyclerView.getContext()));
        clearAllButton.setOnClickListener(this);
        hintView.setText(getHintResId());
    }

    protected abstract FilesPresenter createPresenter();
    protected abstract int getHintResId();
    protected abstract int getTitleResId();

    @Override
    public void onFilterChanged() {
        presenter.onFilterChanged();
    }

    @Override
    public void clearSelections() {
        adapter.clearSelection();
    }

    @Override
    public Context getContext() {
        return FilterListActivity.this;
    }

    @Override
    public void setScrollEnabled(boolean isEnabled) {
        // Removing the listener stops onLoadMore, and with it the presenter's loadMore calls.
        if (isEnabled) {
            recyclerView.setIScrollStatusListener(this);
        } else {
            recyclerView.setIScrollStatusListener(null);
        }
    }

    @Override
    public void onPageChanged(int newPage) {

    }

    @Override
    public void onLoadMore(int currentPage) {
        Log.d(FilterListActivity.class.getSimpleName(), "onLoad: " + currentPage);
        // Each load-more event asks the presenter for more; currentPage is only logged.
        presenter.loadMore();
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        loadingView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setClearButtonVisible(boolean isVisible) {
        clearAllButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showItems(List<T> items) {
        hasSelection = true;
        // The first call builds the adapter and enables scroll loading; later calls only replace
        // the list and keep the adapter and its listener.
        if (adapter == null) {
            adapter = new FilesFilterAdapter(items);
            adapter.setListener(this);
            recyclerView.setAdapter(adapter);
            recyclerView.setIScrollStatusListener(this);
        } else {
            adapter.setItems(items);
        }
    }

    @Override
    public ArrayList<T> getSelectedItems() {
        // Must not be called before the first showItems, because the adapter is created there.
        return adapter.collectSelected();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_clear_all) {
            presenter.clearAll();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        initPresenter();
        setupViews();
        // Unless a later step changes it, leaving the screen reports a cancelled result.
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        viewStyler.styleChildren((ViewGroup) getContentView());
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_searchview).getActionView();
        // The maximum width lets the expanded search field fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit keeps the default handling; every text change, including clearing to
                // empty, goes to the presenter's search subject.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                presenter.getSearchSubject().onNext(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter's start in onCreate.
        presenter.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Apply is consumed only after items have been shown; otherwise the base class handles the
        // item.
        if (item.getItemId() == R.id.menu_apply && hasSelection) {
            presenter.applySelection();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
