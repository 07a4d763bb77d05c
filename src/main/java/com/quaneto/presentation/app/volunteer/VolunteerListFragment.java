/*
 * Shows the user's volunteering entries in two tabs, "my" and "explore", each a recycler list with
 * its own adapter, pull-to-refresh layout, no-internet view, page offset and cursor loader (id 22
 * for my, 23 for explore). Each page request runs two things at once: a CursorLoader reading rows
 * from FeedTypeToFeedItemTable whose feed_id equals the tab's feed id plus the search query, and a
 * network request configured with that same key. onStart loads page 0 of both tabs and onStop
 * destroys both loaders and saves scroll state into the fragment arguments. onLoadFinished uses
 * the stored page offset to choose between replacing and appending adapter items.
 */
package com.quaneto.presentation.app.volunteer;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.loader.content.Loader;

import com.google.android.material.tabs.TabLayout;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.enums.CommunityRole;
import com.quaneto.enums.FeedType;
import com.quaneto.cache.EntityCache;
import com.quaneto.cache.FeedItemCache;
import com.quaneto.cache.MediaCache;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.FeedItem;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.FeedTypeToFeedItemTable;
import com.quaneto.query.entity.ListLoader;
import com.quaneto.network.request.EntityStatusRequest;
import com.quaneto.network.request.VolunteerListRequest;
import com.quaneto.session.UserSession;
import com.quaneto.ui.adapter.VolunteerAdapter;
import com.quaneto.pager.TitledArrayPagerAdapter;
import com.quaneto.ui.activity.PendingActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.ViewUtils;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the click listener for rows in both adapters and as the loader callbacks for both cursor
 * loaders, branching on view id and loader id respectively.
 */
public class VolunteerListFragment extends SearchableListFragment implements View.OnClickListener, androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor> {

    private VolunteerAdapter myAdapter;
    private VolunteerAdapter exploreAdapter;

    private EmptyRecyclerView myRecyclerView;

    private EmptyRecyclerView exploreRecyclerView;

    /**
     * Collects the subscriptions returned by the explore feed loader so that onDestroy can dispose
     * them.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    @Inject
    ListLoader volunteerFeedLoader;
    @Inject
    VolunteerListRequest volunteerSearchLoader;
    @Inject
    EntityStatusRequest leaveRequest;

    /**
     * Holds only the rows from the latest cursor delivery for each tab, because onLoadFinished
     * clears and refills them; the map menu and the leave action read these lists.
     */
    List<FeedItem2> myItems;
    List<FeedItem2> exploreItems;

    SwipeRefreshLayout myRefreshLayout;
    SwipeRefreshLayout exploreRefreshLayout;

    /**
     * Assigned in onViewCreated as a prefix plus the session user id; the search query is appended
     * to them when they are used as a loader or request key.
     */
    String exploreFeedId;
    String myFeedId;

    private ViewPager tabPager;

    /**
     * The null check covers calls made before onViewCreated has looked up the refresh layout.
     */
    private void hideMyRefresh() {

        if (myRefreshLayout != null) {
            myRefreshLayout.setRefreshing(false);
        }
    }

    private void hideExploreRefresh() {
        if (exploreRefreshLayout != null) {
            exploreRefreshLayout.setRefreshing(false);
        }
    }

    //region Search
    int exploreOffset;
    /**
     * Each offset stores the page index of the last onLoadMore call for its tab; zero makes
     * onLoadFinished replace the adapter contents, and any other value makes it append.
     */
    int myOffset = 0;

    /**
     * Set to true in onViewCreated and cleared by the first successful my-list load, so the
     * automatic tab switch can happen at most once per view.
     */
    boolean switchToExploreOnEmpty;

    /**
     * Both tabs go back to page 0 with empty adapters and cleared saved scroll state, then page 0
     * is requested again; the loader key includes the query, so the new cursor reads a different
     * feed id.
     */
    @Override
    protected void onSearchChanged() {
        myOffset = 0;
        myAdapter.setItems(new ArrayList<FeedItem2>(0));
        myRecyclerView.clearScrollState(getArguments());
        exploreOffset = 0;
        exploreAdapter.setItems(new ArrayList<FeedItem2>(0));
        exploreRecyclerView.clearScrollState(getArguments());

        myScrollListener.onLoadMore(0);
        exploreScrollListener.onLoadMore(0);

    }

    //endregion

    private NoInternetView myNoInternetView;

    private NoInternetView exploreNoInternetView;

    /**
     * onLoadMore updates exploreOffset and the loading indicator, while onPageChanged only
     * re-queries and refetches the given page.
     */
    EmptyRecyclerView.ScrollStatusListener exploreScrollListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onPageChanged(int page) {
            // restartLoader is used when a live loader exists because initLoader would reuse it
            // and ignore the new bundle; initLoader creates it on first use or after a reset.
            Loader<Cursor> loader = getLoaderManager().getLoader(23);
            if (loader != null && !loader.isReset()) {
                getLoaderManager().restartLoader(23, createPrefetchBundle(page), VolunteerListFragment.this);
            } else {
                getLoaderManager().initLoader(23, createPageBundle(page), VolunteerListFragment.this);
            }

            volunteerFeedLoader.setContext(getContext());
            volunteerFeedLoader.setEndpoint(FeedType.TYPE_VOLUNTEER);
            // The key must equal the selection argument in onCreateLoader case 23, for example
            // "feed_id_explore_volunteers_42" followed by the search text, so fetched rows appear
            // in this tab's cursor.
            volunteerFeedLoader.setOwnerKey(exploreFeedId + getSearchQuery());
            // Skip and take come from the base class's page arithmetic, so the network page and
            // the cursor page line up.
            volunteerFeedLoader.setSkip(getPageOffset(page));
            volunteerFeedLoader.setTake(getPageSize());
            volunteerFeedLoader.setName(getSearchQuery());
            disposables.add(volunteerFeedLoader.execute(new ResultConsumer<List<FeedItem2>>() {
                @Override
                public void onNext(List<FeedItem2> feedItems) {
                    exploreNoInternetView.reset();
                }

                @Override
                public void onError(Throwable t) {
                    exploreNoInternetView.handleError(t);
                }


            }));
        }

        @Override
        public void onLoadMore(int page) {
            // The page is stored before the loader restarts because onLoadFinished reads
            // exploreOffset to decide between setItems and addItems.
            exploreOffset = page;
            Loader<Cursor> loader = getLoaderManager().getLoader(23);
            if (loader != null && !loader.isReset()) {
                getLoaderManager().restartLoader(23, createPageBundle(page), VolunteerListFragment.this);
            } else {
                getLoaderManager().initLoader(23, createPageBundle(page), VolunteerListFragment.this);
            }

            setLoading(true);
            volunteerFeedLoader.setContext(getContext());
            volunteerFeedLoader.setEndpoint(FeedType.TYPE_VOLUNTEER);
            volunteerFeedLoader.setOwnerKey(exploreFeedId + getSearchQuery());
            volunteerFeedLoader.setSkip(getPageOffset(page));
            volunteerFeedLoader.setTake(getPageSize());
            volunteerFeedLoader.setName(getSearchQuery());
            disposables.add(volunteerFeedLoader.execute(new ResultConsumer<List<FeedItem2>>() {
                @Override
                public void onNext(List<FeedItem2> feedItems) {
                    // Results can arrive after the fragment has detached, so UI updates are
                    // skipped when there is no activity.
                    if (getActivity() != null) {
                        setLoading(false);
                        hideExploreRefresh();
                        exploreNoInternetView.reset();
                    }
                }

                @Override
                public void onError(Throwable t) {
                    if (getActivity() != null) {
                        setLoading(false);
                        hideExploreRefresh();
                        exploreNoInternetView.handleError(t);
                    }
                }


            }));
        }
    };

    /**
     * The my tab fetches through volunteerSearchLoader, keyed by the session user id and myFeedId,
     * rather than through the explore feed loader.
     */
    EmptyRecyclerView.ScrollStatusListener myScrollListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onPageChanged(int page) {

            Loader<Cursor> loader = getLoaderManager().getLoader(22);
            if (loader != null && !loader.isReset()) {
                getLoaderManager().restartLoader(22, createPrefetchBundle(page), VolunteerListFragment.this);
            } else {
                getLoaderManager().initLoader(22, createPrefetchBundle(page), VolunteerListFragment.this);
            }

            volunteerSearchLoader.setContext(getActivity());
            volunteerSearchLoader.setUserId(UserSession.getInstance().getUserId());
            volunteerSearchLoader.setPaging(0, getPageOffset(page), getSearchQuery());
            volunteerSearchLoader.setListKey(myFeedId);
            // Runs without a result consumer, so a page change does not touch the loading
            // indicator or the no-internet view.
            volunteerSearchLoader.execute();


        }

        @Override
        public void onLoadMore(int page) {
            // Stored first so the cursor delivery that follows knows whether this is page 0.
            myOffset = page;
            Loader<Cursor> loader = getLoaderManager().getLoader(22);
            if (loader != null && !loader.isReset())
                getLoaderManager().restartLoader(22, createPageBundle(page), VolunteerListFragment.this);

            else {
                getLoaderManager().initLoader(22, createPageBundle(page), VolunteerListFragment.this);
            }

            setLoading(true);
            volunteerSearchLoader.setUserId(UserSession.getInstance().getUserId());
            volunteerSearchLoader.setContext(getActivity());
            // Passes the page offset, the page size and the current query; the cursor for loader
            // 22 filters on the same query through its feed key.
            volunteerSearchLoader.setPaging(getPageOffset(page), getPageSize(), getSearchQuery());
            volunteerSearchLoader.setListKey(myFeedId);
            // Both paths end through finishLoading so the loading indicator is cleared only while
            // an activity is still attached.
            volunteerSearchLoader.execute(new ResultConsumer<List<FeedItem2>>() {
                @Override
                public void onNext(List<FeedItem2> feedItems) {
                    finishLoading();
                    hideMyRefresh();
                    // On the first load, switch to the explore tab when the user has no volunteering entries
                    if (switchToExploreOnEmpty) {
                        switchToExploreOnEmpty = false;
                        if (feedItems != null && feedItems.isEmpty() &&
                                isAdded() && getActivity() != null &&
                                !getActivity().isFinishing()) {
                            // Index 1 is the explore page, given the order of the views handed to
                            // TitledArrayPagerAdapter in onViewCreated.
                            tabPager.setCurrentItem(1);
                        }
                    }

                    myNoInternetView.reset();
                }

                @Override
                public void onError(Throwable t) {
                    finishLoading();
                    hideMyRefresh();
                    myNoInternetView.handleError(t);
                }

                public void finishLoading() {
                    if (getActivity() != null) {
                        setLoading(false);
                    }
                }
            });

        }

    };

    /**
     * The base refresh runs first, then both adapters are enabled again; reset does the reverse,
     * so both tabs always toggle together.
     */
    @Override
    public void refresh() {
        super.refresh();
        myAdapter.setEnabled(true);
        exploreAdapter.setEnabled(true);
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.VOLUNTEER_LIST;
    }

    @Override
    public void reset() {
        super.reset();
        myAdapter.setEnabled(false);
        exploreAdapter.setEnabled(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ActivityComponentImpl.ComponentBuilder builder = ActivityComponentImpl.create();
        builder.dependencies(getComponent());
        builder.build().inject(this);
    }

    @Override
    public void onClick(View view) {
        final FeedItem2 feedItem = (FeedItem2) view.getTag();
        // Every view using this listener must carry a FeedItem2 tag whose typed content is a
        // Community, or these casts throw.
        final Community community = (Community) feedItem.getTypedContent();
        // Row views share this listener, so the action depends only on which child view inside the
        // row was clicked.
        switch (view.getId()) {
            case R.id.ll_pending_view:
                startActivity(IntentFactory.pendingIntent(getActivity(), feedItem, community.getActiveMembers(), PendingActivity.PendingListType.PENDING));
                break;

            case R.id.play_video_button:
            case R.id.community_item_view_button:
            case R.id.community_item_image:
            case R.id.list_item_community:
                // Members whose role allows posting for the community's UI actions open the
                // details screen; everyone else opens the info screen.
                if (community.getRole().canPost(community.getUiActions())) {
                    startActivity(IntentFactory.volunteerDetailsIntent(getActivity(), feedItem.id, true));
                } else {
                    startActivity(IntentFactory.volunteerInfoIntent(getActivity(), feedItem.id, true));
                }
                break;

            // Leaving sends an analytics event, shows the loading indicator and asks the server to
            // change this entity's status.
            case R.id.community_item_leave_button:
                GoogleAnalyticsTracker.getInstance().sendEventWithLabel("Volunteer", "Volunteer", "VolunteerCancel", feedItem.getName());
                setLoading(true);
                leaveRequest.setEntityId(feedItem.id);
                leaveRequest.execute(new ResultConsumer<String>() {
                    @Override
                    public void onNext(String s) {
                        // The fragment may be detached by the time the reply arrives, so it
                        // returns early.
                        if (getActivity() == null) return;
                        setLoading(false);
                        // The item is removed from both the adapter and the held list so that the
                        // map option no longer includes it.
                        myAdapter.removeItem(feedItem);
                        myItems.remove(feedItem);
                        // The role is reset to unknown and written back into the item's JSON
                        // metadata, so the copy stored in the media cache no longer reads as
                        // joined.
                        Community communityLeft = (Community) feedItem.getTypedContent();
                        communityLeft.setRole(CommunityRole.ROLE_UNKNOWN);
                        feedItem.setMetadata(JsonUtils.gson.toJson(communityLeft));
                        MediaCache.getInstance(getActivity()).updateOrInsert(getActivity(), feedItem);
                        // Links the item to the explore feed key in the feed cache, and the
                        // explore adapter is redrawn so it can show the changed role.
                        FeedItemCache.getInstance(getActivity()).updateFeedItem(getActivity(), new FeedItem(exploreFeedId, feedItem.id, 0));

                        if (exploreAdapter != null) {
                            exploreAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (getActivity() == null) return;
                        setLoading(false);
                    }
                });

                break;

            // Opens the post editor for the community behind the row.
            case R.id.community_item_post_button:
                startActivity(IntentFactory.modifyEntityPostsIntent(getActivity(), community.getId()));
                break;


        }
    }

    /**
     * With no args the limit defaults to the page size and the offset to 0; otherwise both come
     * from the bundle built by createPageBundle or createPrefetchBundle.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        int offset;
        int limit = getPageSize();
        if (args != null) {
            limit = getLimit(args);
            offset = getOffset(args);
        } else {
            offset = 0;
        }
        String communityUserId = UserSession.getInstance().getUserId();

        // These locals shadow the fields of the same names and are rebuilt from the session user
        // id in the same way as in onViewCreated.
        String exploreFeedId = "feed_id_explore_volunteers_" + communityUserId;
        String myFeedId = "feed_id_my_volunteers_" + communityUserId;


        switch (id) {
            case 22:
                // LIMIT and OFFSET ride in the sort-order clause because CursorLoader has no
                // separate paging parameters; with limit 20 and offset 40 it becomes "sort_order
                // ASC LIMIT 20 OFFSET 40".
                return new androidx.loader.content.CursorLoader(
                        getActivity(),
                        FeedTypeToFeedItemTable.LIST_URI,
                        FeedTypeToFeedItemTable.FeedTypeToFeedItemColumns.ALL_COLUMN_NAMES,
                        "feed_id=?",
                        new String[]{myFeedId + getSearchQuery()}, "sort_order ASC LIMIT " + limit + " OFFSET " + offset
                );
            case 23:
                return new androidx.loader.content.CursorLoader(
                        getActivity(),
                        FeedTypeToFeedItemTable.LIST_URI,
                        FeedTypeToFeedItemTable.FeedTypeToFeedItemColumns.ALL_COLUMN_NAMES,
                        "feed_id=?",
                        new String[]{exploreFeedId + getSearchQuery()}, "sort_order ASC LIMIT " + limit + " OFFSET " + offset
                );
            // Only ids 22 and 23 are used by this fragment.
            default:
                return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Enables the options menu so the map and search items from getSearchMenuResId appear.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_volunteer_list, null);
    }

    @Override
    public void onDestroy() {
        // Cancels explore feed subscriptions so their callbacks do not run on a destroyed
        // fragment.
        disposables.dispose();
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The map gets the rows currently held for both tabs, "my" first, then explore.
        if (item.getItemId() == R.id.menu_map) {
            List<FeedItem2> allItems = new ArrayList<>();
            if (myItems != null) allItems.addAll(myItems);
            if (exploreItems != null) allItems.addAll(exploreItems);
            startActivity(IntentFactory.mapIntentFromFeedItems(getActivity(), allItems, getScreenTitle(), FeedType.TYPE_VOLUNTEER));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("VolunteerList");

        // Both lists are marked with the arguments bundle into which onStop saves their scroll
        // state.
        exploreRecyclerView.markNeedRestore(getArguments());
        myRecyclerView.markNeedRestore(getArguments());

        // Listeners are attached here and removed in onStop, so scroll paging only runs while the
        // fragment is started.
        exploreRecyclerView.setIScrollStatusListener(exploreScrollListener);
        myRecyclerView.setIScrollStatusListener(myScrollListener);

        // Loads page 0 of both tabs each time the fragment starts, using the feed ids already set
        // in onViewCreated.
        exploreScrollListener.onLoadMore(0);
        myScrollListener.onLoadMore(0);

    }

    @Override
    public void onStop() {
        super.onStop();

        // Destroying a loader that has delivered data calls onLoaderReset, which also saves that
        // list's state.
        getLoaderManager().destroyLoader(23);
        getLoaderManager().destroyLoader(22);

        exploreRecyclerView.saveState(getArguments());
        myRecyclerView.saveState(getArguments());

        exploreRecyclerView.setIScrollStatusListener(null);
        myRecyclerView.setIScrollStatusListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewUtils.applyStyle((ViewGroup) view);
        // Every new view allows one automatic switch to the explore tab when "my" comes back
        // empty.
        switchToExploreOnEmpty = true;

        String userId = UserSession.getInstance().getUserId();

        // The titles array needs at least two entries, because index 0 labels "my" and index 1
        // labels explore in the empty-page texts.
        String[] tabsTitles = getResources().getStringArray(R.array.volunteer_list_tabs_titles);
        View myTab = LayoutInflater.from(getActivity())
                .inflate(R.layout.refresh_recyclerview_padding, null);
        EmptyPageView.Builder builder = new EmptyPageView.Builder((ViewGroup) myTab.findViewById(R.id.empty_page_parent));
        builder.setImage(R.drawable.ic_apps_volunteer64dp);

        // The empty-page title is the formatted string filled with the tab title in lower case.
        builder.setTitle(String.format(getResources().getString(R.string.empty_volunteering_txt), tabsTitles[0].toLowerCase()));

        EmptyPageView myEmptyView = builder.build();

        myRecyclerView = (EmptyRecyclerView) myTab.findViewById(R.id.recyclerview);
        myRecyclerView.setEmptyView(myEmptyView.getContainer());
        // The adapter field is assigned inline, and the fragment is passed in to handle row
        // clicks.
        myRecyclerView.setAdapter(myAdapter = new VolunteerAdapter(getActivity(), this));
        myRecyclerView.addItemDecoration(UiHelpers.createDividerSpace(getActivity()));
        myRecyclerView.setTag("myListTag");
        myRefreshLayout = (SwipeRefreshLayout) myTab.findViewById(R.id.swipe_refresh_layout);

        myNoInternetView = (NoInternetView) myTab.findViewById(R.id.no_internet);
        // The no-internet view receives an observable that emits an EmptyState wrapping this tab's
        // adapter.
        myNoInternetView.setLoadedDataItemObservable(Observable.create(emitter -> emitter.onNext(new EmptyState(myAdapter))));


        View exploreTab = LayoutInflater.from(getActivity())
                .inflate(R.layout.refresh_recyclerview_padding, null);
        EmptyPageView.Builder builderExplore = new EmptyPageView.Builder((ViewGroup) exploreTab.findViewById(R.id.empty_page_parent));
        builderExplore.setImage(R.drawable.ic_apps_volunteer64dp);
        builderExplore.setTitle(String.format(getResources().getString(R.string.empty_volunteering_txt), tabsTitles[1].toLowerCase()));
        EmptyPageView exploreEmptyView = builderExplore.build();

        exploreRecyclerView = (EmptyRecyclerView) exploreTab.findViewById(R.id.recyclerview);
        exploreRecyclerView.setEmptyView(exploreEmptyView.getContainer());
        exploreRecyclerView.setAdapter(exploreAdapter = new VolunteerAdapter(getActivity(), this));
        exploreRecyclerView.addItemDecoration(UiHelpers.createDividerSpace(getActivity()));
        exploreRecyclerView.setTag("exploreListTag");
        exploreRefreshLayout = (SwipeRefreshLayout) exploreTab.findViewById(R.id.swipe_refresh_layout);


        exploreNoInternetView = (NoInternetView) exploreTab.findViewById(R.id.no_internet);
        exploreNoInternetView.setLoadedDataItemObservable(Observable.create(emitter -> emitter.onNext(new EmptyState(exploreAdapter))));


        tabPager = (ViewPager) view.findViewById(R.id.community_list_viewpager);
        TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs);


        UiHelpers.setElevationCompat(tabs, 9.0F);


        // Page order fixes index 0 as "my" and index 1 as explore; the empty-list switch relies on
        // this.
        tabPager.setAdapter(new TitledArrayPagerAdapter(new View[]{myTab, exploreTab}, getResources().getStringArray(R.array.volunteer_list_tabs_titles)));
        tabs.setupWithViewPager(tabPager);

        userId = UserSession.getInstance().getUserId();

        // The feed ids are ready here, before onStart triggers the first page requests.
        exploreFeedId = "feed_id_explore_volunteers_" + userId;
        myFeedId = "feed_id_my_volunteers_" + userId;
        // Pull-to-refresh clears the saved scroll position and resets the offset so the page 0
        // delivery replaces rather than appends.
        myRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                myRecyclerView.clearScrollState(getArguments());
                myOffset = 0;
                myScrollListener.onLoadMore(0);
            }
        });

        exploreRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                exploreRecyclerView.clearScrollState(getArguments());
                exploreOffset = 0;
                exploreScrollListener.onLoadMore(0);
            }
        });
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.volunteering);
    }

    /**
     * Each cursor row is mapped to a FeedItem link, and the full FeedItem2 is then looked up in
     * the media cache by its feed item id.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        BaseTable.BaseMapper binder = FeedTypeToFeedItemTable.getInstance().getMapper();
        List<FeedItem2> items = new ArrayList<>();
        EntityCache cache = MediaCache.getInstance(getActivity());
        // An empty cursor leaves items empty, so a page 0 delivery clears the adapter and a later
        // page appends nothing.
        if (data != null && data.moveToFirst()) {
            do {
                FeedItem item = (FeedItem) binder.fromCursor(data);
                FeedItem2 entity = (FeedItem2) cache.getById(item.getFeedItemId());
                items.add(entity);
            } while (data.moveToNext());
        }
        switch (loader.getId()) {
            case 22:
                // Created lazily on the first delivery, then cleared and refilled, so it always
                // holds just this delivery's rows.
                if (myItems == null) {
                    myItems = new ArrayList<>();
                }
                myItems.clear();
                myItems.addAll(items);
                // Page 0 replaces the list; for example, page 2 from scrolling appends its rows
                // after those already shown.
                if (myOffset == 0) {
                    myAdapter.setItems(myItems);

                } else {
                    myAdapter.addItems(myItems);
                }
                myRecyclerView.restoreState(getArguments());
                break;
            case 23:
                if (exploreItems == null) {
                    exploreItems = new ArrayList<>();
                }
                exploreItems.clear();
                exploreItems.addAll(items);
                if (exploreOffset == 0) {
                    exploreAdapter.setItems(exploreItems);

                } else {
                    exploreAdapter.addItems(exploreItems);
                }
                exploreRecyclerView.restoreState(getArguments());
                break;


        }
    }

    /**
     * Only the scroll state is saved; the adapters keep their items until the next delivery.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
            case 22:
                myRecyclerView.saveState(getArguments());
                break;
            case 23:
                exploreRecyclerView.saveState(getArguments());
                break;
        }
    }

    /**
     * Supplies the menu the base searchable fragment inflates, including the map item.
     */
    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_volunteers_list;
    }
}
