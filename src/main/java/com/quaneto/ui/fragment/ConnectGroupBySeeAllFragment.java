/*
 * Shows one group's organizations as a searchable list that loads more pages on scroll, fetched
 * through the injected ExploreOrganizationsRequest. onViewCreated finds the swipe-refresh and list
 * views, then calls onSearchChanged, which resets to page 0, attaches scrollListener to the list
 * and loads the first page. Each onLoadMore writes skip, take and the search name into the shared
 * pageState before loadGroups sends it together with groupName. showGroups builds a new adapter
 * for page 0 and appends to the existing one for later pages. groupName is assigned only in
 * getScreenTitle, so that method has to run before a load can carry the group.
 */
package com.quaneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.api.request.ExploreOrganizationsRequest;
import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.entity.AppInfo;
import com.quaneto.model4.CourseFilter;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.navigation.NavigationItem;
import com.quaneto.model.entities.ExploreResponse;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.adapter.OrganizationHeaderAdapter;
import com.quaneto.utils.FeatureMapper;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.util.List;

public class ConnectGroupBySeeAllFragment extends SearchableListFragment
        implements View.OnClickListener, TabItemSelectListener,SwipeRefreshLayout.OnRefreshListener {

    private OrganizationHeaderAdapter adapter;
    /**
     * Page most recently requested; showGroups reads it to decide between building a new adapter
     * and appending.
     */
    private int currentPage;
    /**
     * A single filter object, changed in place by each onLoadMore and onSearchChanged and handed
     * to every request.
     */
    private CourseFilter pageState = new CourseFilter();
    ExploreOrganizationsRequest exploreRequest;
    /**
     * Used only as a constructor argument for each new OrganizationHeaderAdapter.
     */
    OrganizationCountRequest helper;

    private String groupName;

    private SwipeRefreshLayout swipeRefreshLayout;

    private EmptyRecyclerView recyclerView;

    /**
     * The list calls onLoadMore with the next page number when more rows are needed; onPageChanged
     * does nothing on this screen.
     */
    EmptyRecyclerView.ScrollStatusListener scrollListener = new EmptyRecyclerView.ScrollStatusListener() {


        @Override
        public void onPageChanged(int page) {
        }

        @Override
        public void onLoadMore(int page) {
            currentPage = page;

            pageState.setSkip(getPageOffset(currentPage));
            pageState.setTake(getPageSize());
            // The current search text goes into every page request, so scrolling keeps paging
            // through the same query.
            pageState.setName(getSearchQuery());
            loadGroups();

        }
    };

    private void loadGroups() {
         exploreRequest.setFilter(pageState);
        // groupName holds the title-cased form that getScreenTitle built, not the raw value from
        // the arguments.
        exploreRequest.setSeeAll(groupName);
        exploreRequest.execute(new ResultConsumer<List<ExploreResponse>>() {
            @Override
            public void onNext(List<ExploreResponse> courses) {
                showGroups(courses);
                // The refresh indicator is stopped after both success and error, so a
                // pull-to-refresh spinner always ends once the request returns.
                hideRefreshing();
            }

            @Override
            public void onError(Throwable throwable) {
                hideRefreshing();
            }
        });

    }

    private void hideRefreshing() {
        // swipeRefreshLayout is null until onViewCreated has assigned it.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    /**
     * Only the first response is shown. Page 0 builds a new adapter; a later page extends the
     * shown list. An empty response list adds no items.
     */
    private void showGroups(List<ExploreResponse> exploreResponses) {
        // Example: a page-3 response with an adapter already present appends its organizations and
        // returns; a page-0 response, or any page with no adapter yet, falls through and replaces
        // the list.
        if (currentPage > 0 && adapter != null) {
            if (!exploreResponses.isEmpty()) {
                adapter.addItems(exploreResponses.get(0).getOrganizations());
            }
            return;
        }
        // A fresh adapter drops all earlier rows, so a new search or refresh shows only the page-0
        // results.
        adapter = new OrganizationHeaderAdapter(this, getActivity(),helper);
        if (!exploreResponses.isEmpty()) {
            adapter.setItems(exploreResponses.get(0).getOrganizations());
        }
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onSearchChanged() {
        // currentPage is reset first, so the list view gets page 0 while onLoadMore(0) fetches
        // page 0.
        currentPage = 0;
        recyclerView.markNeedRestore(getArguments());
        recyclerView.setIScrollStatusListener(scrollListener);
        // The list restarts its page count at 0, so the next onLoadMore it fires asks for page 1.
        recyclerView.setCurrentPageNumber(currentPage);
        scrollListener.onLoadMore(0);

        // Since currentPage is 0 here, these write the same values that onLoadMore(0) has just
        // written.
        pageState.setSkip(getPageOffset(currentPage));
        pageState.setTake(getPageSize());
        pageState.setName(getSearchQuery());
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.CONNECT_GROUP_BY_ALL;
    }

    @Override
    public void onClick(View view) {
        // Only organization rows react; their tag must hold the Organization.
        if (view.getId() == R.id.llOrganization) {
            Organization organization = (Organization) view.getTag();
            List<AppInfo> features = organization.getApps();
            // Null entries and apps that map to no feature are skipped; if no app maps, the click
            // opens nothing.
            if (features.size() > 0) {
                // Open the first app of the organization that maps to a known feature
                for ( AppInfo appInfo : features) {
                    if (appInfo != null) {
                        NavigationItem feature = FeatureMapper.toFeatureType(appInfo);
                        if (feature != null) {
                            TabItem item = FeatureMapper.createHandler(feature, false);
                          startActivity(IntentFactory.organizationFeaturesIntent(getActivity(), item, organization));
                            break;
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMainComponent.Builder builder = DaggerMainComponent.builder();
        builder.applicationComponent(getComponent());
        // Injection runs in onCreate, before onViewCreated starts the first load that needs
        // exploreRequest.
        builder.build().injectExploreOrganizations(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_connect_group_by_see_all, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
          swipeRefreshLayout = (SwipeRefreshLayout) (view.findViewById(R.id.swipe_refresh_layout));
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.rvOrganizations);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
        onSearchChanged();
    }

    @Override
    public String getScreenTitle() {
        // Example: a stored name of "nORTH EAST" becomes "North east"; only the first character is
        // upper-cased and the rest lower-cased, and an empty string makes substring(0, 1) throw.
        groupName = getArguments().getString("com.sarcs.members.EXTRA_CONNECT_GROUP_BY_NAME");
        groupName = groupName.substring(0, 1).toUpperCase()  + groupName.substring(1).toLowerCase();
        return groupName;
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_searchview;
    }

    @Override
    public void onSelect(TabItem item) {
        // Tab items whose payload is not an Organization are ignored.
        if (item.getPayload() instanceof Organization) {
            Organization organization = (Organization) item.getPayload();
           startActivity(IntentFactory.organizationFeaturesIntent(getActivity(), item,organization));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the search reset: page 0 is fetched again and a new adapter
        // replaces the list.
        onSearchChanged();
    }
}
