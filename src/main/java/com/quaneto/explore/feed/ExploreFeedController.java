/*
 * Drives the explore list for one feed type: it styles and wires the list views, pages feed items
 * into the adapter and keeps a serializable TrainingFilter across state saves. A page request goes
 * through the inherited PaginationListener, which restarts the local cursor loader with id 2 and,
 * when a feed loader is attached, also starts a network request. onLoadFinished then replaces the
 * adapter's items for page 0 or appends them for later pages. onViewCreated reads feedType for
 * feedId and the empty views, and builds the adapter from feedDataSource, so setListType and
 * attachListPresenter must run before it. release clears the fragment and the feed loader, so
 * attach and attachFilterPresenter are both needed before pages load from the network again.
 */
package com.quaneto.explore.feed;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.PositionInApplication;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.ui.adapter.FeedAdapter2;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.ui.fragment.main.explore.filter.TrainingFilter;
import com.quaneto.ui.fragment.select.explore.ExploreFragment;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.sarcs.members.R;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ExploreFeedController extends FeedController {
    /**
     * Assigned in onViewCreated; every method that touches the list assumes onViewCreated has
     * already run.
     */
    private EmptyRecyclerView recyclerView;
    private FeedAdapter2 adapter;
    private NoInternetView noInternetView;

    public void onViewCreated(View view, Bundle savedInstanceState) {
        ThemeProvider themeProvider = ((PositionInApplication) view.getContext().getApplicationContext())
                .getThemeProvider();
        viewStyler = new LightViewStyler(themeProvider.getTheme());
        viewStyler.styleChildren((ViewGroup) view);

        // A feedType ordinal of 3 gives "feed_id_explore_3"; getFeedId appends the search query to
        // this base.
        feedId = "feed_id_explore_" + feedType;
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.rv_feed);
        noInternetView = (NoInternetView) view.findViewById(R.id.no_internet);
        recyclerView.setTag("EXPLORE_TAG");
        // Only project and training feeds get an empty-page view; training uses
        // setEmptyViewWithDepth with a depth of 2, while project uses the plain setEmptyView.
        if (feedType == FeedType.TYPE_PROJECT.ordinal()) {
            EmptyPageView.Builder builder = new EmptyPageView.Builder((ViewGroup) view.findViewById(R.id.empty_page_parent));
            builder.setImage(R.drawable.ic_projects_empty);
            builder.setTitleRes(R.string.empty_projects_txt);
            EmptyPageView emptyPageView = builder.build();
            recyclerView.setEmptyView(emptyPageView.getContainer());
        }
        if (feedType == FeedType.TYPE_TRAINING.ordinal()) {
            EmptyPageView.Builder builder = new EmptyPageView.Builder((ViewGroup) view.findViewById(R.id.empty_page_parent));
            builder.setImage(R.drawable.ic_apps_training64dp);
            builder.setTitleRes(R.string.empty_training_txt);
            EmptyPageView emptyPageView = builder.build();
            recyclerView.setEmptyViewWithDepth(emptyPageView.getContainer(), 2);
        }
        // Must come after recyclerView is looked up, since setupAdapter adds a decoration to it
        // and sets the adapter on it.
        setupAdapter();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // The fragment itself is the refresh listener, so a swipe is handled by ExploreFragment
        // rather than here.
        refreshLayout.setOnRefreshListener(fragment);
        // Give-blood feeds turn off publish-date order and sort by name, creating a default filter
        // first if none was restored.
        if (feedType == FeedType.TYPE_GIVE_BLOOD.ordinal()) {
            if (filter == null)
                filter = TrainingFilter.createDefault();
            filter.sortByPublishDate(false);
            filter.setSortBy("name");
        }
        // The lambda reads the adapter field only when a subscriber arrives, so each subscription
        // gets one EmptyState around the adapter current at that moment; the stream never
        // completes.
        noInternetView.setLoadedDataItemObservable(Observable.create(emitter -> emitter.onNext(new EmptyState(adapter))));

    }

    /**
     * Shows the filter panel only when isSameAs reports false; filter must already be non-null
     * here.
     */
    private void updateFragmentFilterState() {
        boolean filterIsDefault = filter.isSameAs();
        fragment.setFilterPanelVisible(!filterIsDefault);
    }

    public ExploreFeedController(ExploreFragment fragment) {
        super(fragment);
    }

    /**
     * Three cases: with saved state, the filter read back from the bundle replaces any current one
     * (null if the key is absent); with no saved state and no filter, a default is made; with no
     * saved state but a filter already set, that filter is kept.
     */
    public void onViewCreatedRestore(Bundle savedInstanceState) {
        if (savedInstanceState == null && filter == null) {
            filter = TrainingFilter.createDefault();
        } else if (savedInstanceState != null) {
            filter = (TrainingFilter) savedInstanceState.getSerializable("STATE_TRAINING_FILTER");
        }
    }

    /**
     * Writes under the same key that onViewCreatedRestore reads, so the two keys must change
     * together.
     */
    public void saveState(Bundle outState) {
        outState.putSerializable("STATE_TRAINING_FILTER", filter);
    }

    @Override
    public void hideRefreshIndicator() {
        // refreshLayout is only set in onViewCreated, and a load callback can arrive before that.
        if (refreshLayout != null)
            refreshLayout.setRefreshing(false);
    }

    private SwipeRefreshLayout refreshLayout;

    private ThemeViewStyler viewStyler;

    public void resetFilter() {
        applyFilter(TrainingFilter.createDefault());
    }

    public TrainingFilter getFilter() {
        return filter;
    }

    /**
     * ALL and NEWS feeds use the card item layout with spacing between items; every other type
     * keeps the adapter's default layout with a themed divider.
     */
    public void setupAdapter() {
        adapter = new FeedAdapter2(fragment.getActivity(), fragment, feedDataSource);

        if (feedType == FeedType.TYPE_ALL.ordinal() || feedType == FeedType.TYPE_NEWS.ordinal()) {
            adapter.setLayoutRes(R.layout.card_item_feed);
            recyclerView.addItemDecoration(UiHelpers.createDividerSpace(fragment.getActivity()));
        } else {
            recyclerView.addItemDecoration(UiHelpers.createThemedDivider(fragment.getActivity()));
        }

        recyclerView.setAdapter(adapter);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike refreshFeed, this keeps the shown items and the scroll listener; the page 0 result
     * replaces the items when onLoadFinished runs with currentPageNumber 0.
     */
    public void reloadFeed() {
        recyclerView.clearScrollState(fragment.getArguments());
        currentPageNumber = 0;
        scrollListener.onLoadMore(0);
    }

    /**
     * Stops paging: loader 2 is destroyed, the scroll position is saved into the fragment
     * arguments for attach to restore, and the scroll listener is removed, so scrolling asks for
     * no more pages until refreshFeed or attach sets it again.
     */
    public void cancelLoading() {
        fragment.getScreenView().setLoading(fragment.isRefreshPending());
        fragment.getLoaderManager().destroyLoader(2);
        recyclerView.saveState(fragment.getArguments());
        recyclerView.setIScrollStatusListener(null);
    }

    /**
     * Empties the list at once, reinstalls the scroll listener that cancelLoading removes, and
     * loads page 0 again.
     */
    public void refreshFeed() {
        currentPageNumber = 0;
        adapter.setItems(new ArrayList<FeedItem2>(0));
        recyclerView.clearScrollState(fragment.getArguments());
        recyclerView.setIScrollStatusListener(scrollListener);
        scrollListener.onLoadMore(0);
    }

    /**
     * Same as assignFilter followed by reloadFeed, so the new filter takes effect starting from
     * page 0.
     */
    public void applyFilter(TrainingFilter filter) {
        this.filter = filter;
        updateFragmentFilterState();

        reloadFeed();
    }

    public void attach(ExploreFragment fragment) {
        this.fragment = fragment;
        recyclerView.markNeedRestore(fragment.getArguments());
        recyclerView.setIScrollStatusListener(scrollListener);
        // A load on attach happens only while no search text is entered. Page 0 is fetched again;
        // for later pages, only the local page is reloaded and the page number is restored.
        if (fragment.hasNoSearchQuery()) {
            if (currentPageNumber == 0) {
                scrollListener.onLoadMore(0);
            } else {
                // For example, with currentPageNumber 3 only the cursor loader is restarted, with
                // the prefetch bundle for page 3; no network request is made.
                scrollListener.onPageChanged(currentPageNumber);
                recyclerView.setCurrentPageNumber(currentPageNumber);
            }
        }
    }

    @Override
    public String getFeedId() {
        // The same id is the feed_id selection in onCreateLoader and the group id given to the
        // feed loader, so results for one search query stay apart from another's; a fragment must
        // be attached.
        return feedId + fragment.getSearchQuery();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        super.onLoadFinished(loader, data);

        if (loader.getId() == 2) {
            // super.onLoadFinished has just refilled items with this page alone, so page 0
            // replaces the adapter's list and any later page is appended to it.
            if (currentPageNumber == 0) {
                adapter.setItems(items);
            } else adapter.addItems(items);
            // Pairs with markNeedRestore in attach and saveState in cancelLoading, all using the
            // fragment's arguments bundle as the store.
            recyclerView.restoreState(fragment.getArguments());
        }
    }

    public void onLoaderReset(Loader<Cursor> loader) {
        loader.getId();
    }

    @Override
    public void onError(Throwable error) {
        noInternetView.handleError(error);
    }

    /**
     * Unlike applyFilter, this does not reload, so the list keeps its old results until the next
     * load.
     */
    public void assignFilter(TrainingFilter filter) {
        this.filter = filter;
        updateFragmentFilterState();
    }

    public int getLayoutResId() {
        return R.layout.fragment_explore;
    }

    // The names ExploreFragment drives the controller by.
    public void restoreState(Bundle savedInstanceState) {
        onViewCreatedRestore(savedInstanceState);
    }

    public void attachListPresenter(com.quaneto.q.e.update.UpdateModelTask listPresenter) {
        setFeedDataSource(listPresenter);
    }

    public void attachFilterPresenter(com.quaneto.q.e.search.EventSearchTask filterPresenter) {
        setFeedLoader(filterPresenter);
    }

    public void setListType(int listType) {
        setFeedType(listType);
    }

    /**
     * Reads the fragment's own arguments; the saved state bundle is not used.
     */
    public void initialize(Bundle savedInstanceState) {
        readArguments(fragment.getArguments());
    }

    public Loader<Cursor> createLoader(int id, Bundle args) {
        return onCreateLoader(id, args);
    }

    /**
     * detach clears the fragment and the feed loader, so both attach and attachFilterPresenter are
     * needed before network loads resume.
     */
    public void release() {
        detach();
    }

    public void openItem(FeedItem2 feedItem) {
        openFeedItem(feedItem);
    }

    /**
     * The loaded items that have a location, as the map screen takes them.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<com.quaneto.listing.Listing> getMapItems() {
        // Rebuilt from the current items on every call; the unchecked cast relies on MAP_ITEMS
        // holding a list of Listing.
        return (ArrayList<com.quaneto.listing.Listing>) com.quaneto.ui.fragment.MapFragment
                .createBundleFromLocations(items, null, null).getSerializable("MAP_ITEMS");
    }
}
