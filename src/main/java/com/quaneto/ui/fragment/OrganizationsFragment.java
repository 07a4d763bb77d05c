/*
 * Shows a searchable list of organizations that loads more pages on scroll, fetched through
 * RecommendationsSearchRequest as a JSON string. onLoadMore writes skip, take and the search name
 * into the shared pageState, and loadOrganizations sends it. The "data" array of the response is
 * parsed into FeedItem2 objects, which replace the list for page 0 and are appended for later
 * pages. Injection in onCreate supplies the request and helper before onViewCreated builds the
 * adapter with helper. Tapping a row opens the organization screen for that item's id.
 */
package com.quaneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaneto.utils.ViewUtils;
import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.recommendations.RecommendationsSearchRequest;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.model4.CourseFilter;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.adapter.FollowOrganizationAdapter;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrganizationsFragment extends SearchableListFragment implements View.OnClickListener {
    private FollowOrganizationAdapter adapter;
    /**
     * Set by onLoadMore; the response handler reads it when the response arrives to choose between
     * replacing and appending.
     */
    private int currentPage;

    /**
     * One filter object, changed in place before each request.
     */
    private CourseFilter pageState = new CourseFilter();

    private EmptyRecyclerView recyclerView;
    RecommendationsSearchRequest recommendationsRequest;
    OrganizationCountRequest helper;

    EmptyRecyclerView.ScrollStatusListener scrollListener = new EmptyRecyclerView.ScrollStatusListener() {


        @Override
        public void onPageChanged(int page) {
        }

        @Override
        public void onLoadMore(int page) {
            currentPage = page;

            pageState.setSkip(getPageOffset(currentPage));
            pageState.setTake(getPageSize());
            pageState.setName(getSearchQuery());
            loadOrganizations();

        }
    };

    private void loadOrganizations() {
        recommendationsRequest.setOptions(pageState);
        // The loading state is turned on here and turned off by both onNext and onError.
        setLoading(true);
        recommendationsRequest.execute(new ResultConsumer<String>() {


            @Override
            public void onNext(String json) {
                setLoading(false);
                // Example: a response of {"data":[{...},{...}]} yields two FeedItem2 objects; only
                // the "data" member is read.
                JsonObject jsonObject = JsonUtils.gson.fromJson(json, JsonObject.class);
                JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                List<FeedItem2> feedItems1 = Arrays.asList(JsonUtils.gson.fromJson(jsonArray.toString(), FeedItem2[].class));
                // Arrays.asList returns a fixed-size list, so the items are copied into an
                // ArrayList of their own before being given to the adapter.
                List<FeedItem2> feedItems = new ArrayList<FeedItem2>(feedItems1);
                // The first page replaces the list, later pages are appended
                if (currentPage == 0) {
                    adapter.setItems(feedItems);
                } else {
                    adapter.addItems(feedItems);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                setLoading(false);
            }
        });
    }

    @Override
    protected void onSearchChanged() {
        currentPage = 0;
        // Shown rows are cleared before the new search's first page is requested.
        adapter.setItems(new ArrayList<FeedItem2>(0));
        recyclerView.clearScrollState(getArguments());
        scrollListener.onLoadMore(0);
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.ORGANIZATIONS;
    }

    @Override
    public void onClick(View view) {
        // Only the item's id is used, both to build the Organization and to create the intent.
        if (view.getId() == R.id.list_item_feed) {
            FeedItem2 feedItem = (FeedItem2) view.getTag();
            Organization organization = new Organization(feedItem.getId());
            startActivity(IntentFactory.organizationIntent(getActivity(), organization.getId()));
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMainComponent.Builder builder = DaggerMainComponent.builder();
        builder.applicationComponent(getComponent());
        // Fills recommendationsRequest and helper in onCreate, before onViewCreated passes helper
        // to the adapter.
        builder.build().injectRecommendations(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_organizations, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStart() {
        super.onStart();
        recyclerView.setIScrollStatusListener(scrollListener);
        recyclerView.markNeedRestore(getArguments());
        // Loading on start happens while no search text is entered. Page 0 is fetched again. A
        // later page only restores the page number, because onPageChanged does nothing here, so
        // the adapter keeps its items.
        if (hasNoSearchQuery()) {
            if (currentPage == 0) {
                scrollListener.onLoadMore(0);
            } else {
                scrollListener.onPageChanged(currentPage);
                recyclerView.setCurrentPageNumber(currentPage);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.rvOrganizations);
        // One adapter is made per view; searches and later pages reuse it through setItems and
        // addItems.
        adapter = new FollowOrganizationAdapter(getActivity(), this, helper);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.organizations);
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_searchview;
    }
}
