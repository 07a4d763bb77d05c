/*
 * Base for list screens with an optional search menu item and page-based loading parameters.
 * Subclasses give a menu resource, where 0 means none, and react in onSearchChanged; onCreateView
 * turns the options menu on only for a non-zero resource, and onCreateOptionsMenu wires the
 * SearchView found in it. Each non-empty query change restarts a 200 ms Timer, which then stores
 * the text and calls onSearchChanged on the UI thread. The paging helpers turn a zero-based page
 * into limit and offset values with a page size of 25.
 */
package com.quaneto.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import java.util.Timer;
import java.util.TimerTask;

public abstract class SearchableListFragment extends BaseFragment implements
        FragmentTag, SearchView.OnQueryTextListener {

    /**
     * Null means no active search; getSearchQuery reports that as an empty string.
     */
    private String searchQuery;
    protected MenuItem searchMenuItem;
    private SearchView searchView;
    /**
     * Replaced on each keystroke, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private Timer searchTimer = new Timer();

    public String getSearchQuery() {
        return searchQuery == null ? "" : searchQuery;
    }

    /**
     * True while no search text is entered, that is while the list shows its plain pages: lists
     * load their first page on start and append later pages then.
     */
    public boolean hasNoSearchQuery() {
        return TextBlankUtils.isBlank(searchQuery);
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (newText == null) {
            return false;
        }

        // Empty text schedules nothing, so clearing the field leaves the stored query as it is;
        // clearing goes through the close button or collapsing the item.
        if (newText.length() > 0) {
            searchTimer.cancel();
            searchTimer = new Timer();
            searchTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's own thread; a detached fragment has no
                    // activity, and the query is stored only on the UI thread.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(() -> {
                        searchQuery = newText;
                        onSearchChanged();
                    });
                }
            }, 200);
        }
        return false;
    }

    protected abstract void onSearchChanged();

    protected abstract int getSearchMenuResId();

    protected void collapseSearch() {
        if (searchMenuItem != null) {
            // Collapsing first lets the collapse listener still see the query and report the
            // change before it is cleared here.
            searchMenuItem.collapseActionView();
        }
        clearSearchQuery();
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void clearSearchQuery() {
        searchQuery = null;
    }

    public int getPageSize() {
        return 25;
    }

    public int getPageOffset(int page) {
        // Example: page 2 gives offset 50.
        return page * getPageSize();
    }

    public Bundle createPageBundle(int page) {
        Bundle params = new Bundle();
        params.putInt("limit", getPageSize());
        params.putInt("offset", getPageOffset(page));
        return params;
    }

    /**
     * Asks for everything before nextPageToLoad in one request from the start: nextPageToLoad 3
     * gives limit 75 and offset 0.
     */
    public Bundle createPrefetchBundle(int nextPageToLoad) {
        Bundle params = new Bundle();
        params.putInt("limit", getPageOffset(nextPageToLoad));
        params.putInt("offset", 0);
        return params;
    }

    public int getOffset(Bundle args) {
        int offset = 0;
        if (args == null) {
            return offset;
        }
        // Null args give 0, but args without an offset key give the page size, 25.
        return args.getInt("offset", getPageSize());
    }

    public int getLimit(Bundle args) {
        if (args == null) {
            return getPageSize();
        }
        return args.getInt("limit", getPageSize());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // With no menu resource, only the parent's menu is built.
        if (getSearchMenuResId() == 0) {
            super.onCreateOptionsMenu(menu, inflater);
            return;
        }

        inflater.inflate(getSearchMenuResId(), menu);

        searchMenuItem = menu.findItem(R.id.menu_searchview);
        // A menu without a search view item, such as a filter and map menu, stops here and leaves
        // searchMenuItem null.
        if (searchMenuItem == null) {
            return;
        }

        searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setOnQueryTextListener(this);
        // Lets the expanded SearchView take the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        ImageView searchClose = (ImageView) searchView.findViewById(R.id.search_close_btn);
        searchClose.setOnClickListener(v -> {
            // resetSearch runs at once and clears the query, so the collapse 100 ms later finds it
            // empty and does not call onSearchChanged a second time.
            v.postDelayed((this::collapseSearch), 100);
            resetSearch();
        });

        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                getScreenView().setNavigationVisible(false);
                clearSearchQuery();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                getScreenView().setNavigationVisible(true);
                // A change is reported only when a query was active, so collapsing an unused
                // search triggers no reload.
                if (!TextUtils.isEmpty(getSearchQuery())) {
                    clearSearchQuery();
                    onSearchChanged();
                }
                return true;
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The menu flag is set before the parent builds the view.
        setHasOptionsMenu(getSearchMenuResId() != 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void resetSearch() {
        // Stops a pending task from restoring the old query; the empty setQuery that follows
        // reaches onQueryTextChange, which schedules nothing for empty text.
        searchTimer.cancel();
        searchView.setQuery("", false);
        searchView.clearFocus();

        getScreenView().setNavigationVisible(true);

        clearSearchQuery();
        onSearchChanged();
    }

    /**
     * Accepts null, so callers can call it whether or not the view exists.
     */
    protected void stopRefreshing(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

}
