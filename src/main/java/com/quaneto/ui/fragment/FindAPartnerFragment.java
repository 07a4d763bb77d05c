/*
 * Shows a paged, searchable list of organizations fetched from the "partners/search" path, with
 * search text, filter options and paging all held in one shared SearchRequest. Every load goes
 * through the scroll listener's onLoadMore: page 0 on first view, on pull-to-refresh, on new
 * search text or on a returned filter, and later pages as the list scrolls. loadPartnersPage
 * writes skip and take into the filter and runs the request. onPartnersLoaded then either replaces
 * or extends the kept list before handing it to the adapter. A generation counter, raised on every
 * page-0 request, drops replies that belong to an earlier load.
 */
package com.quaneto.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.utils.ViewUtils;
import com.quaneto.api.request.OrganizationSearchRequest;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.model4.SearchRequest;
import com.quaneto.cache.ProfileCache;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.adapter.OrganizationAdapter;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import io.reactivex.Observable;

import java.util.List;

public class FindAPartnerFragment extends SearchableListFragment {
    /**
     * Set by FindAPartnerFragmentInjector during onCreate, and package-private so the injector can
     * reach it; it must be in place before onViewCreated starts the first load.
     */
    OrganizationSearchRequest partnerService;
    /**
     * Sent with every request; the filter screen's result replaces the whole object, and
     * onSearchChanged and loadPartnersPage write into whichever instance is current.
     */
    private SearchRequest filter = new SearchRequest();
    private OrganizationAdapter adapter;
    private List<Organization> partners;
    private NoInternetView noInternetView;
    /**
     * Last page merged into partners; onPartnersLoaded accepts only page 0 or this value plus one.
     */
    private int page = 0;
    /**
     * Raised once per page-0 request; a reply carrying an older value is ignored.
     */
    private int generation = 0;
    private SwipeRefreshLayout refreshLayout;
    private EmptyRecyclerView recyclerView;

    /**
     * Connects EmptyRecyclerView's pagination callbacks to loadPartnersPage, and is also called
     * directly with 0 to start a fresh list.
     */
    private EmptyRecyclerView.ScrollStatusListener scrollListener = new EmptyRecyclerView.ScrollStatusListener() {

        @Override
        public void onLoadMore(final int page) {
            loadPartnersPage(page);
        }

        @Override
        public void onPageChanged(int page) {

        }
    };

    /**
     * Pagination is reset before page 0 is asked for, so the recycler view's page count starts
     * over together with the list.
     */
    private void reload() {
        recyclerView.resetPagination();
        scrollListener.onLoadMore(0);
    }

    /**
     * Skip and take come from the base class for the given page. The request object is
     * reconfigured on every call, so the last call's filter and path win.
     */
    private void loadPartnersPage(int page) {
        filter.setSkip(getPageOffset(page));
        filter.setTake(getPageSize());
        partnerService.setPath("partners/search");
        partnerService.setContext(getContext());
        partnerService.setFilter(filter);
        // Page 0 starts a new generation and later pages join the current one. For example, page 1
        // is requested under generation 3; if a reload starts before it returns, generation
        // becomes 4 and the page-1 reply is dropped.
        final int requestGeneration = page == 0 ? ++generation : generation;
        setLoading(true);
        partnerService.execute(new ResultConsumer<List<Organization>>() {
            @Override
            public void onNext(List<Organization> partners) {
                // Loading is cleared even for a reply that is then ignored.
                setLoading(false);
                if (requestGeneration == generation) {
                    onPartnersLoaded(partners, page);
                }
                noInternetView.reset();
            }

            @Override
            public void onError(Throwable e) {
                setLoading(false);
                // The list keeps its current contents; only the no-internet view reacts to the
                // error.
                noInternetView.handleError(e);
            }
        });
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_search_filter;
    }

    @Override
    protected void collapseSearch() {
        super.collapseSearch();
    }

    @Override
    protected void onSearchChanged() {
        // A new search term always restarts at page 0, with pagination reset, so results never mix
        // with those of the old term.
        filter.setSearchTerm(getSearchQuery());
        recyclerView.resetPagination();
        this.scrollListener.onLoadMore(0);
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.FIND_A_PARTNER;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4294 is the same request code passed in onOptionsItemSelected. A cancelled filter screen
        // leaves the filter and list as they are.
        if (requestCode == 4294 && resultCode == Activity.RESULT_OK) {
            filter = (SearchRequest) data.getSerializableExtra("com.sarcs.members.EXTRA_FILTER");
            reload();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMainComponent.Builder builder = DaggerMainComponent.builder();
        builder.applicationComponent(getComponent());
        // Injection has to happen here, because onViewCreated calls loadPartnersPage, which uses
        // partnerService.
        builder.build().injectFindAPartner(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_find_a_partner, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the filter screen with the current filter; its result comes back through
        // onActivityResult.
        if (item.getItemId() == R.id.menu_filter) {
            Intent filterIntent = IntentFactory.organizationFilterIntent(getActivity(), filter);
            startActivityForResult(filterIntent, 4294);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recyclerview);
        EmptyPageView.Builder emptyView = new EmptyPageView.Builder((ViewGroup) view.findViewById(R.id.empty_page_parent));
        emptyView.setTitleRes(R.string.no_data_to_display);
        EmptyPageView pageView = emptyView.build();
        recyclerView.setEmptyView(pageView.getContainer());
        ProfileCache profileCache = ProfileCache.getInstance(getActivity());
        // The clicked row's tag must hold its Organization, whose id opens the detail screen.
        adapter = new OrganizationAdapter(profileCache, v -> {
            Organization item = (Organization) v.getTag();
            startActivity(IntentFactory.organizationIntent(getActivity(), item.getId()));
            GoogleAnalyticsTracker.getInstance().sendEvent("Find A Partner", "Find A Partner", "PartnerMore");
        });
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
        recyclerView.setAdapter(adapter);
        // Same steps as reload(); the spinner is turned off in onPartnersLoaded.
        refreshLayout.setOnRefreshListener(() -> {
            recyclerView.resetPagination();
            scrollListener.onLoadMore(0);
        });
        recyclerView.setIScrollStatusListener(scrollListener);
        // The first load runs only after the adapter and listener are attached, so its reply has
        // somewhere to go.
        scrollListener.onLoadMore(0);
        PermissionHelper.requestLocationPermission(this);
        noInternetView = view.findViewById(R.id.no_internet);
        // The observable emits a new EmptyState wrapping the adapter each time it is subscribed.
        noInternetView.setLoadedDataItemObservable(Observable.create(e -> e.onNext(new EmptyState(adapter))));
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.find_a_partner);
    }

    @Override
    protected void onPermissionGranted() {
        // Rebinds every row once location permission is granted.
        adapter.notifyDataSetChanged();
    }

    /**
     * Page 0 replaces the list with the reply, the page right after this.page appends to it, and
     * anything else throws IllegalStateException. For example, with this.page at 2, a page-3 reply
     * is appended, but a page-5 reply throws. Appends grow the list object that came with the
     * page-0 reply, which is the same object the adapter was given.
     */
    private void onPartnersLoaded(List<Organization> partners, int page) {
        refreshLayout.setRefreshing(false);
        if (page == 0) {
            this.partners = partners;
        } else if (page - 1 == this.page) {
            this.partners.addAll(partners);
        } else {
            throw new IllegalStateException("Current page: " + this.page + ", new page: " + page);
        }
        this.page = page;
        if (adapter != null) {
            adapter.setItems(this.partners);
        }
    }
}
