/*
 * Shows a paged, searchable list of company organizations, with a filter screen and a map of those
 * that have a location. Every load goes through loadPage, which writes paging and type into the
 * shared SearchRequest filter and runs the injected loader; onOrganizationsLoaded replaces the
 * list on page 0 and only appends the page right after the current one. Typing (debounced), a
 * filter result and pull to refresh all reset pagination and load page 0. A LIST/SEARCH view mode
 * swaps the search label for the edit field, and back press leaves search mode first.
 */
package com.quaneto.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.utils.ViewUtils;
import com.quaneto.api.request.OrganizationSearchRequest;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.cache.ProfileCache;
import com.quaneto.model4.SearchRequest;
import com.quaneto.enums.FeedType;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.listing.Listing;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.adapter.OrganizationAdapter;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class OrganizationsListFragment extends SearchableListFragment {

    SwipeRefreshLayout swipeRefreshLayout;

    private OrganizationAdapter adapter;
    private EmptyRecyclerView recyclerView;
    /**
     * Null until the first page arrives; page 0 replaces the reference with the loader's list, and
     * later pages are added into that same list with addAll.
     */
    private List<Organization> organizations;

    /**
     * Assigned by OrganizationsListMembersInjector during onCreate; package-private so the
     * injector can write it.
     */
    OrganizationSearchRequest organizationLoader;

    private NoInternetView noInternetView;
    private Handler handler = new Handler();

    private View listSearchContainer;
    private View filtersSearchContainer;
    private EditText searchEditText;
    private TextView searchTermView;
    private TextView secondaryTermView;
    private ViewMode viewMode = ViewMode.LIST;
    /**
     * One mutable request shared by the search field, the filter screen result and paging; a
     * filter screen result replaces it outright.
     */
    private SearchRequest filter = new SearchRequest();
    /**
     * The last page merged into the list, used to accept only the next page in sequence.
     */
    private int currentPage = 0;

    /**
     * Kept as a single instance so removeCallbacks can cancel exactly the pending search.
     */
    private final Runnable searchRunnable = () -> reloadList();

    @Override
    public ScreenType getScreenType() {
        return ScreenType.ORGANIZATIONS_LIST;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4294 is the request code used when opening the filter screen
        if (requestCode == 4294 && resultCode == Activity.RESULT_OK) {
            // The returned filter replaces the current one, search term included, and page 0 is
            // reloaded with it.
            filter = (SearchRequest) data.getSerializableExtra("com.sarcs.members.EXTRA_FILTER");
            reloadList();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader must be injected here, before onViewCreated starts the first load through
        // loadPage.
        DaggerMainComponent.builder()
                .applicationComponent(getComponent())
                .build()
                .injectOrganizationsList(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_organizations_list, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_filter: {
                // The current filter is passed along so the filter screen starts from it; the
                // answer comes back in onActivityResult under the same code.
                startActivityForResult(IntentFactory.organizationFilterIntent(getActivity(), filter), 4294);
                break;
            }
            case R.id.menu_map: {
                if (organizations != null && !organizations.isEmpty()) {
                    // Example: with 30 loaded organizations of which 12 have a valid location, the
                    // map gets 12; if none has one, the map still opens with an empty list.
                    ArrayList<Listing> organizationsWithLocation = new ArrayList<>(organizations.size());
                    for (Organization organization : organizations) {
                        if (organization.hasValidLocation()) {
                            organizationsWithLocation.add(organization);
                        }
                    }
                    startActivity(IntentFactory.mapIntentFromMapItems(getContext(), organizationsWithLocation, getScreenTitle(), FeedType.TYPE_ORGANIZATION));
                } else {
                    ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.no_data_to_display);
                }
                return true;
            }
        }
        // The filter item breaks out of the switch and also reaches the parent after starting the
        // filter screen.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // A pending search would call reloadList, which touches views that are being destroyed.
        handler.removeCallbacks(searchRunnable);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewUtils.applyStyle((ViewGroup) view);

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerview);
        // Each row's tag must hold its Organization; the tap opens that organization by id.
        adapter = new OrganizationAdapter(ProfileCache.getInstance(getActivity()), v -> {
            Organization organization = (Organization) v.getTag();
            startActivity(IntentFactory.organizationIntent(getActivity(), organization.id));
        });

        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
        recyclerView.setAdapter(adapter);

        listSearchContainer = view.findViewById(R.id.fl_find_a_partner_list_search);
        filtersSearchContainer = view.findViewById(R.id.fl_find_a_partner_filters_search);

        listSearchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewMode(ViewMode.SEARCH);
            }
        });

        searchTermView = view.findViewById(R.id.tv_search_term);
        secondaryTermView = view.findViewById(R.id.tv_search_secondary);

        searchEditText = view.findViewById(R.id.et_search_term);
        searchEditText.addTextChangedListener(searchTextWatcher);

        view.findViewById(R.id.iv_search_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads from page 0, which replaces the list instead of
                // appending.
                recyclerView.resetPagination();
                scrollStatusListener.onLoadMore(0);
            }
        });

        recyclerView.setIScrollStatusListener(scrollStatusListener);
        // First load once the adapter and scroll listener are in place.
        scrollStatusListener.onLoadMore(0);

        PermissionHelper.requestLocationPermission(this);

        // Starts in list mode, which also sets the toolbar title and search labels and rebuilds
        // the options menu.
        setViewMode(ViewMode.LIST);

        noInternetView = view.findViewById(R.id.no_internet);

        // Each subscriber receives one EmptyState wrapping the adapter, and the stream never
        // completes.
        noInternetView.setLoadedDataItemObservable(Observable.create(contentEmitter ->
                contentEmitter.onNext(new EmptyState(adapter))
        ));
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.companies);
    }

    private void reloadList() {
        // Labels are refreshed first so they match the term or filter the new page 0 is loaded
        // with.
        updateSearchLabels();
        recyclerView.resetPagination();
        scrollStatusListener.onLoadMore(0);
    }

    @Override
    protected void onPermissionGranted() {
        adapter.notifyDataSetChanged();
    }

    private void onOrganizationsLoaded(List<Organization> organizations, int page) {
        swipeRefreshLayout.setRefreshing(false);

        // Example: with currentPage 2, page 3 is appended and page 5 throws; a repeated page 3
        // also throws, since currentPage is then 3.
        if (page == 0) {
            this.organizations = organizations;
        } else if ((page - 1) == this.currentPage) {
            this.organizations.addAll(organizations);
        } else {
            throw new IllegalStateException("Current page: " + this.currentPage + ", new page: " + page);
        }

        this.currentPage = page;

        // currentPage is stored before this check, so a page that arrives without an adapter still
        // advances the sequence.
        if (adapter != null) {
            adapter.setItems(this.organizations);
        }
    }

    private void showListMode() {
        getScreenView().getToolbar().setTitle(getScreenTitle());
        listSearchContainer.setVisibility(View.VISIBLE);
        filtersSearchContainer.setVisibility(View.GONE);
        updateSearchLabels();
        getScreenView().updateActionBar();
    }

    private void showSearchMode() {
        listSearchContainer.setVisibility(View.GONE);
        filtersSearchContainer.setVisibility(View.VISIBLE);
        showKeyboard(searchEditText);
    }

    private void updateSearchLabels() {
        // getString needs an attached fragment, so labels are left as they are otherwise.
        if (isAdded()) {
            // An empty search term shows the generic search label; the secondary line shows the
            // organization name or nothing when it is blank.
            searchTermView.setText(filter.getSearchTerm().isEmpty() ?
                    getString(R.string.search) : filter.getSearchTerm());
            secondaryTermView.setText(TextBlankUtils.isBlank(filter.getOrganizationName()) ? "" : filter.getOrganizationName());
        }
    }

    private void loadPage(int page) {
        // Example: page 2 with the page size of 25 gives skip 50 and take 25.
        filter.setSkip(getPageOffset(page));
        filter.setTake(getPageSize());
        // Set on every page, as the filter screen hands back a filter of its own partner type.
        filter.setType("COMPANY");

        // The same injected loader is reused for every page, so context, filter and path are set
        // again before each run.
        organizationLoader.setContext(getContext());
        organizationLoader.setFilter(filter);
        organizationLoader.setPath("organizations");
        organizationLoader.execute(new ResultConsumer<List<Organization>>() {
            @Override
            public void onNext(List<Organization> organizations) {
                // The page comes from loadPage's argument, so each result is merged under the page
                // it was requested for.
                onOrganizationsLoaded(organizations, page);
                noInternetView.reset();
            }

            @Override
            public void onError(Throwable e) {
                noInternetView.handleError(e);
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // In search mode the back press only returns to list mode and is consumed.
        switch (viewMode) {
            case SEARCH: {
                setViewMode(ViewMode.LIST);
                return true;
            }
            default: {
                return super.onBackPressed();
            }
        }
    }

    @Override
    protected int getSearchMenuResId() {
        // The filter and map items onOptionsItemSelected handles; the menu has no search view, as
        // the list searches in its own field. This fragment enables its menu in onCreateView,
        // which does not call the parent's onCreateView.
        return R.menu.menu_filter_map;
    }

    @Override
    protected void onSearchChanged() {

    }

    private void setViewMode(ViewMode viewMode) {
        this.viewMode = viewMode;
        switch (viewMode) {
            case LIST: {
                showListMode();
                break;
            }
            case SEARCH: {
                showSearchMode();
                break;
            }
        }
        // Rebuilds the options menu after each mode change.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Created with the fragment, so it exists before onViewCreated starts the first load; the list
     * view calls onLoadMore with the page it needs next.
     */
    EmptyRecyclerView.ScrollStatusListener scrollStatusListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onPageChanged(int page) {

        }

        @Override
        public void onLoadMore(int page) {
            loadPage(page);
        }
    };

    private enum ViewMode {
        LIST,
        SEARCH
    }

    private final TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The term goes into the filter at once, but the reload is re-posted on each change:
            // typing "abc" quickly loads once, 400 ms after the "c".
            filter.setSearchTerm(charSequence.toString());
            handler.removeCallbacks(searchRunnable);
            handler.postDelayed(searchRunnable, 400);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
