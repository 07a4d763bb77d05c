/*
 * Hosts the tender pages in a ViewPager and owns the filter and search text they share. Both
 * values are published through BehaviorSubjects, so a page that subscribes later still gets the
 * latest filter. The filter comes from saved state, else from a static cache shared across
 * instances, else a default; it is replaced by the filter screen's result or by clearing, and the
 * filter panel shows only while the filter differs from the default.
 */
package com.quaneto.common.app.tender.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.quaneto.tender.TenderFilter;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

public class TenderTabsFragment extends BaseFragment implements TabsHost, TenderEventSource {
    /**
     * Request code matched in onActivityResult to recognise the filter screen's result.
     */
    private static final int REQUEST_FILTER_SCREEN = 1337;
    private static final String STATE_FILTER = "STATE_FILTER";
    /**
     * Static, so the last applied filter outlives this fragment and seeds a new instance in the
     * same process when there is no saved state.
     */
    private static TenderFilter cachedFilter;
    private ViewPager viewPager;
    private View filterPanel;
    private View clearFiltersButton;

    /**
     * Holds the current filter; its value is read when saving state and when opening the filter
     * screen.
     */
    private BehaviorSubject<TenderFilter> filterSubject = BehaviorSubject.create();
    /**
     * Created without a value, so query subscribers get nothing until the user types.
     */
    private BehaviorSubject<String> querySubject = BehaviorSubject.create();

    private Disposable filterSubscription;

    @Override
    public ScreenType getScreenType() {
        return ScreenType.TENDER_TABS;
    }

    @Override
    public Observable<TenderFilter> getFilterObservable() {
        return filterSubject;
    }

    void setFilterPanelVisible(boolean enabled) {
        filterPanel.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results leave the current filter unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_FILTER_SCREEN) {
            TenderFilter filter = (TenderFilter) data.getSerializableExtra("com.sarcs.members.EXTRA_TENDER_FILTER");
            applyFilter(filter);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView subscribes the panel toggle; the BehaviorSubject replays this
        // filter to that subscription.
        restoreFilter(savedInstanceState);
    }

    private void restoreFilter(Bundle savedInstanceState) {
        TenderFilter filter;
        if (savedInstanceState == null) {
            filter = cachedFilter != null ? cachedFilter : TenderFilter.createDefault();
        } else {
            // Saved state takes priority over the static cache.
            filter = (TenderFilter) savedInstanceState.getSerializable(STATE_FILTER);
        }
        applyFilter(filter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_find_job, menu);

        MenuItem menuItem = menu.findItem(R.id.menu_searchview);
        SearchView searchView = (SearchView) menuItem.getActionView();
        // Lets the expanded search view use the full toolbar width.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling; the text is
                // already published as it changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change, including clearing to an empty string, is pushed to subscribers.
                querySubject.onNext(newText);
                return true;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tender_tabs, container, false);

        bindViews(view);
        setupTabs();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (filterSubscription != null) {
            // Ends panel updates for the destroyed view; the next onCreateView subscribes again.
            filterSubscription.dispose();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_filter) {
            openFilterScreen();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved here so restoreFilter prefers it over the static cache after recreation.
        outState.putSerializable(STATE_FILTER, filterSubject.getValue());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
    }

    @Override
    public Observable<String> getQueryObservable() {
        return querySubject;
    }
    private void bindViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        filterPanel = view.findViewById(R.id.rl_filter_panel);
        clearFiltersButton = view.findViewById(R.id.btn_clear_filters);
    }

    private void setupTabs() {
        setHasOptionsMenu(true);

        // The child fragment manager makes the pages child fragments, which
        // TenderListFragment.onAttach relies on to find this fragment as its parent.
        viewPager.setAdapter(new TenderPagerAdapter(getChildFragmentManager(), getResources()));
        clearFiltersButton.setOnClickListener(v -> resetFilters());

        // The panel is visible exactly while the current filter is not the default one.
        filterSubscription = filterSubject.subscribe(filter -> setFilterPanelVisible(!filter.isDefault()));
    }

    public void resetFilters() {
        applyFilter(TenderFilter.createDefault());
    }

    private void openFilterScreen() {
        // The current filter is sent to the filter screen as its starting point.
        TenderFilter currentFilter = filterSubject.getValue();
        Intent intent = IntentFactory.tenderFilterIntent(getActivity(), currentFilter);
        startActivityForResult(intent, REQUEST_FILTER_SCREEN);
    }

    private void applyFilter(TenderFilter filter) {
        // Cache and subject are updated together so both sources agree on the active filter.
        cachedFilter = filter;
        filterSubject.onNext(filter);
    }

    @Override
    public void selectFirstTab() {
        // Smoothly scrolls the pager to the all-tenders page.
        viewPager.setCurrentItem(0, true);
    }
}
