/*
 * Shows communities in two swipeable tabs: an active list on page 0 and a join list on page 1.
 * Each tab has its own recycler view, adapter, swipe refresh and offline view. A load on either
 * tab restarts a cursor loader over CommunityToUserTable (id 3 for active, 4 for join) and runs a
 * network task at the same time, whose results are written into ContactCache and MembershipCache
 * under a key built from user id, search query and organization id. onLoadFinished turns the
 * loaded membership rows into community ids, resolves them through ContactCache and hands them to
 * the adapter. onStart starts both loads and attaches the scroll listeners, onStop destroys the
 * loaders and saves scroll state into the fragment arguments, and a search or filter change resets
 * both tabs to their first page.
 */
package com.quaneto.presentation.app.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Stream;

import com.google.android.material.tabs.TabLayout;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.analytics.event.GroupsEvent;
import com.quaneto.di.community.CommunityComponentImpl;
import com.quaneto.helpers.EmptyPageView;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.common.app.community.CommunityFilter;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.cache.ContactCache;
import com.quaneto.cache.MembershipCache;
import com.quaneto.enums.CommunityRole;
import com.quaneto.enums.FeedType;
import com.quaneto.analytics.event2.GroupsViewEvent;
import com.quaneto.usecase.LifecycleResultObserver;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.usecase.feature.community.task.FetchCommunityPageTask;
import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.CommunityMembership;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.table.CommunityToUserTable;
import com.quaneto.permission.PermissionManager;
import com.quaneto.session.UserSession;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.ui.activity.PendingActivity;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.offline.EmptyState;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.IntentFactory;
import com.quaneto.ui.adapter.CommunityAdapter;
import com.quaneto.pager.TitledArrayPagerAdapter;
import com.sarcs.members.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the click listener for every list item, since both adapters are created with this. It
 * also handles the two filter buttons and is the loader callback for both cursor loaders.
 */
public class CommunityListFragment extends SearchableListFragment implements View.OnClickListener, androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Tags set on the two recycler views so the lists can be told apart.
     */
    private static final String JOIN_LIST_TAG = "JOIN_LIST_TAG";
    private static final String ACTIVE_LIST_TAG = "ACTIVE_LIST_TAG";

    /**
     * Assigned in onViewCreated from the application component, so the tab and create-group events
     * need the view to have been created.
     */
    private CleverTapEventLogger eventTracker;

    /**
     * Last sortOption passed to activeScrollListener.onLoadMore; onLoadFinished replaces the
     * active list when it is 0 and appends otherwise.
     */
    int activeSortOption;
    /**
     * Same role as activeSortOption, for the join tab and loader 4.
     */
    int joinSortOption = 0;
    /**
     * Read from the arguments in onViewCreated. Null means no organization, which both
     * getOrganizationIdOrEmpty and the cache key turn into an empty string.
     */
    private String organizationId;
    /**
     * Captured once in onCreate; part of every cache key and loader selection argument.
     */
    private String userId;
    private EmptyRecyclerView activeRecyclerView;
    private EmptyRecyclerView joinRecyclerView;
    private CommunityAdapter activeAdapter;
    private CommunityAdapter joinAdapter;
    /**
     * Holds only the rows of the most recent active load, not all pages; the map menu item
     * combines it with joinCommunities.
     */
    private List<Community> activeCommunities = new ArrayList<>();
    private List<Community> joinCommunities = new ArrayList<>();
    private ViewPager viewPager;
    SwipeRefreshLayout activeSwipeRefresh;
    SwipeRefreshLayout joinSwipeRefresh;
    private View filterButton;
    private View clearFilterButton;
    /**
     * Supplies the theme icon that setEmptyStateView puts on empty pages.
     */
    private ThemeViewStyler viewStyler;
    //Watch the event when join community tab page jump
    boolean showJoinTabIfEmpty;

    /**
     * Collects the network subscriptions of both scroll listeners and is disposed in onDestroy;
     * once disposed, a CompositeDisposable disposes anything added later straight away.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Injected by CommunityListFragment_MembersInjector; joinScrollListener runs it for the join
     * tab.
     */
    FetchCommunityPageTask communityListUseCase;
    /**
     * Injected; activeScrollListener runs it for the active tab with the user id and the
     * own-groups flag.
     */
    SearchCommunitiesTask joinCommunityUseCase;
    private NoInternetView activeNoInternetView;
    private NoInternetView joinNoInternetView;
    /**
     * Starts as ALL, is replaced by the filter screen's result or reset to ALL by the clear
     * button; only MY_OWN_GROUPS changes the active fetch and shows filterButton.
     */
    private CommunityFilter communityFilter = CommunityFilter.ALL;

    /**
     * Request code 4262 is matched in onActivityResult to read the chosen filter back.
     */
    private void startFilterActivity() {
        startActivityForResult(IntentFactory.communityFilterIntent(getActivity(), communityFilter), 4262);
    }

    /**
     * Stops the active tab's pull-to-refresh spinner once its network call ends, whether it
     * succeeded or failed.
     */
    private void hideActiveRefreshing() {
        if (activeSwipeRefresh != null) {
            activeSwipeRefresh.setRefreshing(false);
        }
    }

    private void hideJoinRefreshing() {
        if (joinSwipeRefresh != null) {
            joinSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again, so the menu filter item follows
     * the current tab. filterButton is shown only on page 0 while MY_OWN_GROUPS is set, and it is
     * assigned before viewPager in onViewCreated, so a non-null viewPager means filterButton is
     * set.
     */
    private void updateFilterVisibility() {
        getActivity().invalidateOptionsMenu();
        if (viewPager != null) {
            filterButton.setVisibility(viewPager.getCurrentItem() == 0 &&
                    communityFilter.equals(CommunityFilter.MY_OWN_GROUPS) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onSearchChanged() {
        // Resets both tabs to a fresh first page. Sort options go back to 0 so onLoadFinished
        // replaces rather than appends, the adapters are emptied and saved scroll positions are
        // dropped from the arguments, then both loads restart at 0.
        activeSortOption = 0;
        activeAdapter.setItems(Collections.emptyList());
        activeRecyclerView.clearScrollState(getArguments());
        joinSortOption = 0;
        joinAdapter.setItems(Collections.emptyList());
        joinRecyclerView.clearScrollState(getArguments());
        activeScrollListener.onLoadMore(0);
        joinScrollListener.onLoadMore(0);
    }
    /**
     * Loads a page for the join tab: restarts loader 4 with the page bundle, then fetches the same
     * page through communityListUseCase and stores it in the caches.
     */
    final EmptyRecyclerView.ScrollStatusListener joinScrollListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onLoadMore(int sortOption) {
            joinSortOption = sortOption;
            // restartLoader is needed when a live loader exists, because initLoader would reuse it
            // and ignore the new bundle. initLoader covers the first call and calls after onStop
            // destroyed the loader.
            androidx.loader.content.Loader loader = getLoaderManager().getLoader(4);
            if (loader != null && !loader.isReset()) {
                getLoaderManager().restartLoader(4, createPageBundle(sortOption), CommunityListFragment.this);
            } else {
                getLoaderManager().initLoader(4, createPageBundle(sortOption), CommunityListFragment.this);
            }
            // Offset derived from the sortOption by the base class; it is both the request offset
            // and the base of the stored sort order values.
            final int offset = getPageOffset(sortOption);
            setLoading(true);
            // The cache key built in onNext uses this captured query, so the response is stored
            // under the query it was requested with.
            final String query = getSearchQuery();
            communityListUseCase.setQuery(getSearchQuery());
            communityListUseCase.setOffset(offset);
            communityListUseCase.setLimit(getPageSize());
            // setLoading(true) above is undone in both onNext and onError.
            disposables.add(communityListUseCase.execute()
                    .doOnEvent(joinNoInternetView.retryCallback())
                    .subscribe(new ResultConsumer<List<Object>>() {
                        @Override
                        public void onNext(@NonNull List<Object> objects) {
                            setLoading(false);
                            // The task emits untyped objects and each is cast to Community, so any
                            // other element type would throw here.
                            final List<Community> communities = Stream.of(objects)
                                    .map((com.annimon.stream.function.Function<Object, Community>) input -> (Community) input)
                                    .toList();
                            // Must match the selection argument built in onCreateLoader. For
                            // example, userId u1, query park and organization o9 give u1parko9,
                            // and a null query or organization adds nothing.
                            final String cacheKey = userId + (query != null ? query : "") + (organizationId != null ? organizationId : "");
                            // The sort order is the position in this response plus the offset, so
                            // pages line up. With offset 20 and three results the rows get 20, 21
                            // and 22, which the loader's "LIMIT .. OFFSET 20" clause then selects;
                            // every row of this tab is created with false.
                            List<CommunityMembership> memberships =
                                    com.annimon.stream.IntStream.range(0, communities.size())
                                    .mapToObj(i -> new CommunityMembership(communities.get(i).id, cacheKey, false, i + offset))
                                    .collect(com.annimon.stream.Collectors.toList());
                            // Saving the Community objects lets onLoadFinished resolve the loaded
                            // ids through ContactCache.getByIds; the membership rows carry the key
                            // and order the loader selects on.
                            ContactCache.getInstance(getContext()).saveCommunities(getContext(), communities);
                            MembershipCache.getInstance(getContext()).saveMemberships(getContext(), cacheKey, false, memberships, offset);
                            hideJoinRefreshing();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            setLoading(false);
                            hideJoinRefreshing();
                        }
                    }));
        }

        @Override
        public void onPageChanged(int position) {

        }
    };

    /**
     * Used in the loader selection arguments so a missing organization adds nothing to the key,
     * matching the empty string in the join tab's cacheKey.
     */
    public String getOrganizationIdOrEmpty() {
        return organizationId == null ? "" : organizationId;
    }

    /**
     * Loads a page for the active tab: restarts loader 3, then runs joinCommunityUseCase with user
     * id, query, paging and the own-groups flag, and passes the result to
     * ContactCache.saveUserCommunities with the same key parts.
     */
    final EmptyRecyclerView.ScrollStatusListener activeScrollListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onLoadMore(int sortOption) {
            activeSortOption = sortOption;
            androidx.loader.content.Loader loader = getLoaderManager().getLoader(3);
            if (loader != null && !loader.isReset()) {
                getLoaderManager().restartLoader(3, createPageBundle(sortOption), CommunityListFragment.this);
            } else {
                getLoaderManager().initLoader(3, createPageBundle(sortOption), CommunityListFragment.this);
            }

            final int offset = getPageOffset(sortOption);
            final String query = getSearchQuery();
            joinCommunityUseCase.setUserId(userId);
            joinCommunityUseCase.setQuery(query);
            joinCommunityUseCase.setOffset(offset);
            joinCommunityUseCase.setLimit(getPageSize());
            // Only MY_OWN_GROUPS narrows the fetch; every other filter value sends false.
            joinCommunityUseCase.setMyOwnGroupsOnly(communityFilter.equals(CommunityFilter.MY_OWN_GROUPS));
            disposables.add(joinCommunityUseCase.execute()
                    .doOnEvent(activeNoInternetView.retryCallback())
                    .subscribe(new LifecycleResultObserver<androidx.lifecycle.LifecycleOwner, List<Object>>(CommunityListFragment.this) {
                        @Override
                        public void onSuccess(@NonNull List<Object> objects) {

                            // A response can arrive after the fragment is detached, when
                            // getContext() is null; the result is then dropped and the spinner is
                            // left as it is.
                            Context context = getContext();
                            if (context == null) {
                                return;
                            }
                            // Stores the raw result with the same user, query, organization and
                            // offset that the loader's key and sort order depend on.
                            ContactCache.saveUserCommunities(context.getApplicationContext(), objects, userId, query, organizationId, offset);
                            hideActiveRefreshing();
                            // Runs once per view creation: the first successful active load clears
                            // the flag, and it switches to the join tab (page 1) only if that load
                            // returned nothing.
                            if (showJoinTabIfEmpty) {
                                showJoinTabIfEmpty = false;
                                if (objects.isEmpty()) {
                                    viewPager.setCurrentItem(1);
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Throwable t) {
                            t.printStackTrace();
                            hideActiveRefreshing();
                        }
                    }));
        }

        @Override
        public void onPageChanged(int position) {

        }
    };

    /**
     * Re-enables both adapters after the base refresh; reset disables them.
     */
    @Override
    public void refresh() {
        super.refresh();
        activeAdapter.setEnabled(true);
        joinAdapter.setEnabled(true);
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.COMMUNITY_LIST;
    }

    /**
     * The adapters may not exist yet if reset runs before onViewCreated, hence the null checks.
     */
    @Override
    public void reset() {
        super.reset();
        if (activeAdapter != null) {
            activeAdapter.setEnabled(false);
        }
        if (joinAdapter != null) {
            joinAdapter.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4262: {
                    if (data != null) {
                        // A result without data keeps the current filter but still updates
                        // visibility and reloads both tabs.
                        communityFilter = (CommunityFilter) data.getSerializableExtra("com.sarcs.members.EXTRA_COMMUNITY_FILTER");
                    }
                    updateFilterVisibility();
                    onSearchChanged();
                    break;
                }
                case 4248: {
                    if (data != null) {
                        // For an invite result, one invited member gives a message with that
                        // member's name and more than one gives a count; an empty or missing list
                        // shows nothing.
                        List<Member> members =
                                (ArrayList<Member>) data.getSerializableExtra("com.sarcs.members.EXTRA_USERS");
                        Community community = (Community) data.getSerializableExtra("com.sarcs.members.EXTRA_COMMUNITY");
                        if (members != null) {
                            if (members.size() == 1) {
                                Member user = members.get(0);
                                if (user != null) {
                                    ErrorDispatcher.getInstance(getActivity()).showMessage(getString(R.string.n_was_invited_to_c, user.getName(),
                                            community.getName()));
                                }
                            } else if (members.size() > 1) {
                                ErrorDispatcher.getInstance(getActivity()).showMessage(
                                        getString(R.string.n_users_were_invited_to_c,
                                                members.size(),
                                                community.getName())
                                );
                            }
                        }
                    }
                    break;
                }
            }
        }
    }
    @Override
    public void onClick(@NonNull View v) {
        final Community itemCommunity = (Community) v.getTag();
        switch (v.getId()) {
            case R.id.cover_view:
            case R.id.community_item_view_button:
            case R.id.list_item_community:
                // Non-invitees who can create posts or search in the community go to the details
                // feed; everyone else sees the info screen.
                if (itemCommunity.getRole() != CommunityRole.ROLE_INVITEE &&
                        (PermissionManager.getInstance().hasChildAction(itemCommunity.getUiActions(),
                                "Post", "CREATE") ||
                                PermissionManager.getInstance().containsAction(itemCommunity.getUiActions(),
                                        "SEARCH")))

                {
                    startActivity(IntentFactory.communityDetailsByTypeIntent(getActivity(),
                            FeedType.TYPE_COMMUNITY, itemCommunity.id));
                } else {
                    startActivity(IntentFactory.communityInfoWithEmptySourceIntent(getActivity(),
                            new FeedItem2(itemCommunity, FeedType.TYPE_COMMUNITY)));
                }
                break;
            case R.id.community_item_invite_button:
                // Request code 4248 brings the invited users back to onActivityResult for the
                // confirmation message.
                startActivityForResult(IntentFactory.inviteUsersIntent(getActivity(), itemCommunity, 1),
                        4248);
                break;
            case R.id.community_item_post_button:
                startActivity(IntentFactory.modifyEntityPostsIntent(getActivity(), itemCommunity.getId()));
                break;
            case R.id.ll_community_filter:
                startFilterActivity();
                break;
            case R.id.tv_community_filter_clear:
                // Clearing resets the filter to ALL and reloads both tabs from the first page, the
                // same path a filter result takes.
                communityFilter = CommunityFilter.ALL;
                updateFilterVisibility();
                onSearchChanged();
                break;
            case R.id.ll_pending_view:
                startActivity(IntentFactory.pendingCommunityIntent(getActivity(),
                        itemCommunity, itemCommunity.getActiveMembers(), PendingActivity.PendingListType.PENDING));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // userId is fixed for the fragment's lifetime. Injection fills communityListUseCase and
        // joinCommunityUseCase, which the scroll listeners need before onStart calls them.
        super.onCreate(savedInstanceState);
        userId = UserSession.getInstance().getUserId();
        CommunityComponentImpl.builder().setAppComponent(getComponent())
                .setCommunityModule(getDataAdapter())
                .build().inject(this);
    }

    @Override
    public androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
        int limit = getPageSize();
        int offset = 0;
        if (args != null) {
            limit = getLimit(args);
            offset = getOffset(args);
        }
        String selection;
        String[] selectionArgs;


        switch (id) {
            case 3: {
                selection = "user_id=? AND is_member=?";
                // user_id holds the combined key rather than the plain user id, and loader 3
                // selects the rows whose is_member is 1.
                selectionArgs = new String[] {userId + getSearchQuery() + getOrganizationIdOrEmpty(), "1"};

                // Paging is appended to the order clause: limit 20 and offset 40 give "sort_order
                // ASC LIMIT 20 OFFSET 40", the same positions the fetch wrote as sort order.
                return new androidx.loader.content.CursorLoader(
                        getActivity(),
                        CommunityToUserTable.LIST_URI,
                        CommunityToUserTable.CommunityToUserColumns.ALL_COLUMN_NAMES,
                        selection,
                        selectionArgs,
                        "sort_order ASC LIMIT " + limit + " OFFSET " + offset);

            }
            case 4: {
                selection = "user_id=? AND is_member=?";
                // Loader 4 differs only in selecting rows whose is_member is 0.
                selectionArgs = new String[] {userId + getSearchQuery() + getOrganizationIdOrEmpty(), "0"};

                return new androidx.loader.content.CursorLoader(
                        getActivity(),
                        CommunityToUserTable.LIST_URI,
                        CommunityToUserTable.CommunityToUserColumns.ALL_COLUMN_NAMES,
                        selection,
                        selectionArgs,
                        "sort_order ASC LIMIT " + limit + " OFFSET " + offset);
            }
            default: {
                // Only ids 3 and 4 are used by this fragment.
                throw new IllegalArgumentException("Unknown index id: " + id);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (PermissionManager.getInstance().getCurrentOrganizationId() != null) {
            if (!PermissionManager.getInstance().canPerformOnEntity(PermissionManager.getInstance().getCurrentOrganizationId(),
                    "Community.PUBLIC", "CREATE")
                    && !PermissionManager.getInstance().canPerformOnEntity(PermissionManager.getInstance().getCurrentOrganizationId(),
                    "Community.PRIVATE", "CREATE")
                    && !PermissionManager.getInstance().canPerformOnEntity(PermissionManager.getInstance().getCurrentOrganizationId(),
                    "Community.CLOSED", "CREATE")) {
                menu.removeItem(R.id.menu_add_new);
            }
        } else {
            menu.removeItem(R.id.menu_add_new);
        }
        MenuItem filterMenu = menu.findItem(R.id.menu_filter);
        if (viewPager != null && filterMenu != null) {
            // The menu filter item shows only on the active tab; updateFilterVisibility
            // invalidates the menu on tab changes, so this is evaluated again.
            filterMenu.setVisible(viewPager.getCurrentItem() == 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_community_list, container, false);
    }

    @Override
    public void onDestroy() {
        // Disposing here cancels pending fetches from both tabs; the loaders were already
        // destroyed in onStop.
        super.onDestroy();
        disposables.dispose();
    }

    /* ViewPager tab callback */
    class ViewPagerTabListener extends TabLayout.ViewPagerOnTabSelectedListener {

        ViewPagerTabListener(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            super.onTabSelected(tab);
            if (PermissionManager.getInstance().getCurrentOrganizationId() == null) {
                eventTracker.logCleverTapEvent(GroupsViewEvent.createWithTab(tab.getText().toString()));
            } else {
                Organization organization = PermissionManager.getInstance().getStore(PermissionManager.getInstance().getCurrentOrganizationId());
                if (organization != null) {
                    eventTracker.logCleverTapEvent(GroupsViewEvent.create(organization.getId(), organization.getName(), tab.getText().toString()));
                }
            }
            trackTabSelected(tab);
            joinNoInternetView.reload();
            activeNoInternetView.reload();
            updateFilterVisibility();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_map: {
                List<Community> allCommunities = new ArrayList<>();
                allCommunities.addAll(activeCommunities);
                allCommunities.addAll(joinCommunities);
                startActivity(IntentFactory.mapIntentFromCommunities(getActivity(), allCommunities, getScreenTitle()));
                return true;
            }
            case R.id.menu_filter:
                startActivityForResult(IntentFactory.communityFilterIntent(getActivity(), communityFilter),
                        4262);
                return true;
            case R.id.menu_add_new:
                eventTracker.logGoogleAnalyticsEvent(new GroupsEvent("Groups - New Group", "ActionCreateGroup"));
                startActivity(IntentFactory.editCommunityIntent(getActivity()));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        // Scroll positions saved in onStop are marked for restore before the loads start, so
        // onLoadFinished can restore them. Both first pages are requested before the scroll
        // listeners are attached, and the listeners then handle further pages.
        super.onStart();
        GoogleAnalyticsTracker.getInstance().sendScreenView("CommunitiesList");
        joinRecyclerView.markNeedRestore(getArguments());
        activeRecyclerView.markNeedRestore(getArguments());
        joinScrollListener.onLoadMore(0);
        activeScrollListener.onLoadMore(0);
        activeRecyclerView.setIScrollStatusListener(activeScrollListener);
        joinRecyclerView.setIScrollStatusListener(joinScrollListener);
    }

    @Override
    public void onStop() {
        // Destroying the loaders stops cursor callbacks and detaching the listeners stops paging
        // while stopped; onStart recreates both. Scroll state goes into the arguments bundle for
        // the next onStart.
        super.onStop();
        getLoaderManager().destroyLoader(3);
        getLoaderManager().destroyLoader(4);
        joinRecyclerView.saveState(getArguments());
        activeRecyclerView.saveState(getArguments());
        activeRecyclerView.setIScrollStatusListener(null);
        joinRecyclerView.setIScrollStatusListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Builds the two tab pages from the same list layout, each with its own adapter (clicks
        // come back to onClick), empty view, refresh view and offline view, and binds them to the
        // ViewPager and TabLayout. Fields the listeners use, such as eventTracker, organizationId
        // and both adapters, are set here before onStart triggers the first loads.
        super.onViewCreated(view, savedInstanceState);

        viewStyler = new LightViewStyler(appComponent.getTheme());
        viewStyler.styleChildren((ViewGroup) view);

        filterButton = view.findViewById(R.id.ll_community_filter);
        filterButton.setOnClickListener(this);
        clearFilterButton = view.findViewById(R.id.tv_community_filter_clear);
        clearFilterButton.setOnClickListener(this);

        eventTracker = ((BaseApplication) getActivity().getApplication()).getAppComponent().cleverTapEventLogger();

        // Set on each view creation so the first active result can move the user to the join tab.
        showJoinTabIfEmpty = true;
		
		if(getArguments() != null){
            organizationId = getArguments().getString("com.sarcs.members.EXTRA_ORGANIZATION_ID");
        }
        View layoutActive = LayoutInflater.from(getActivity()).inflate(R.layout.communities_list_layout, null);
        activeRecyclerView = (EmptyRecyclerView) layoutActive.findViewById(R.id.recyclerview);
        this.activeAdapter = new CommunityAdapter(getActivity(), this);
        activeRecyclerView.setAdapter(activeAdapter);
        activeRecyclerView.setEmptyView(layoutActive.findViewById(R.id.empty_page_parent));
        activeRecyclerView.addItemDecoration(UiHelpers.createDividerSpace(getActivity()));
        activeRecyclerView.setTag(ACTIVE_LIST_TAG);
        activeSwipeRefresh = (SwipeRefreshLayout) layoutActive.findViewById(R.id.swipe_refresh_layout);
        activeNoInternetView = (NoInternetView) layoutActive.findViewById(R.id.no_internet);
        activeNoInternetView.setLoadedDataItemObservable(Observable.create(emitter -> emitter.onNext(new EmptyState(activeAdapter))));
        activeSwipeRefresh = (SwipeRefreshLayout) layoutActive.findViewById(R.id.swipe_refresh_layout);
        activeNoInternetView = (NoInternetView) layoutActive.findViewById(R.id.no_internet);
        activeNoInternetView.setLoadedDataItemObservable(Observable.create(emitter -> emitter.onNext(new EmptyState(activeAdapter))));
        activeNoInternetView.setViewType(NoInternetView.defaultViewType());

        View layoutSuggested = LayoutInflater.from(getActivity()).inflate(R.layout.communities_list_layout, null);
        joinRecyclerView = (EmptyRecyclerView) layoutSuggested.findViewById(R.id.recyclerview);
        joinAdapter = new CommunityAdapter(getActivity(), this);
        joinRecyclerView.setAdapter(joinAdapter);
        joinRecyclerView.setEmptyView(layoutSuggested.findViewById(R.id.empty_page_parent));
        joinRecyclerView.addItemDecoration(UiHelpers.createDividerSpace(getActivity()));
        viewPager = (ViewPager) view.findViewById(R.id.community_list_viewpager);
        joinRecyclerView.setTag(JOIN_LIST_TAG);
        joinNoInternetView = (NoInternetView) layoutSuggested.findViewById(R.id.no_internet);
        joinNoInternetView.setLoadedDataItemObservable(Observable.create(emitter -> emitter.onNext(new EmptyState(joinAdapter))));
        joinSwipeRefresh = (SwipeRefreshLayout) layoutSuggested.findViewById(R.id.swipe_refresh_layout);
        joinNoInternetView = (NoInternetView) layoutSuggested.findViewById(R.id.no_internet);
        joinNoInternetView.setLoadedDataItemObservable(Observable.create(emitter -> emitter.onNext(new EmptyState(joinAdapter))));
        joinNoInternetView.setViewType(NoInternetView.defaultViewType());
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        // Page 0 is the active layout and page 1 the join layout, with titles from a string array
        // in the same order; the setCurrentItem(1) calls elsewhere rely on this order.
        viewPager.setAdapter(new TitledArrayPagerAdapter(
                new View[]{layoutActive,layoutSuggested},
                getResources().getStringArray(R.array.community_list_tabs_titles)));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager));

        // Trigger first tab tracking
        TabLayout.Tab firstTab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
        // Only the tab event from trackTabSelected is logged here, not the view event that
        // onTabSelected also logs.
        if(firstTab != null) {
            trackTabSelected(firstTab);
        }

        // Pull-to-refresh drops the saved scroll position and reloads the tab from its first page.
        activeSwipeRefresh.setOnRefreshListener(() -> {
            activeRecyclerView.clearScrollState(getArguments());
            activeScrollListener.onLoadMore(0);
        });
        joinSwipeRefresh.setOnRefreshListener(() -> {
            joinRecyclerView.clearScrollState(getArguments());
            joinScrollListener.onLoadMore(0);
        });
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.groups);
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_community_list;
    }

    /**
     * Track the current tab name. If this is the join tab track a different event in GA
     * @param tab Current tab selected by the user
     */
    private void trackTabSelected(TabLayout.Tab tab) {
        // Tab names are compared case-insensitively with the localized active and join strings;
        // missing text or any other name logs nothing.
        String tabName = tab.getText() != null ? tab.getText().toString() : "";
        if(!TextUtils.isEmpty(tabName)) {
            if (tabName.equalsIgnoreCase(getString(R.string.active))) {
                eventTracker.logGoogleAnalyticsEvent(new GroupsEvent("Groups - Active", "ActionActiveTab"));
            } else if (tabName.equalsIgnoreCase(getString(R.string.join))) {
                eventTracker.logGoogleAnalyticsEvent(new GroupsEvent("Groups - Explore", "ActionExploreTab"));
            }
        }
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<Cursor> idLoader, Cursor data) {
        List<String> communityIds = new ArrayList<>();
        switch (idLoader.getId()) {
            case 3: {
                // An empty cursor gives an empty id list, which leads to the empty state below.
                if (data.moveToFirst()) {
                    do {
                        CommunityMembership item = (CommunityMembership) CommunityToUserTable.getInstance().getMapper().fromCursor(data);
                        communityIds.add(item.getCommunityId());
                    } while (data.moveToNext());
                }
                List<Community> communityItems = ContactCache.getInstance(getActivity()).getByIds(communityIds);
                Collections.sort(communityItems);
                if (activeCommunities == null) {
                    activeCommunities = new ArrayList<>();
                }
                // Cleared and refilled so it holds just this page.
                activeCommunities.clear();
                activeCommunities.addAll(communityItems);
                // sortOption 0 means a fresh load and replaces the adapter contents; any other
                // value appends this page.
                if (activeSortOption == 0) {
                    activeAdapter.setItems(communityItems);
                } else {
                    activeAdapter.addItems(activeCommunities);
                }
                // Restores a scroll position marked in onStart once the items are in place.
                activeRecyclerView.restoreState(getArguments());
                // setEmptyStateView acts only when the adapter is empty too, so an empty later
                // page after appended pages leaves the list shown.
                if (communityItems.isEmpty()) {
                    setEmptyStateView(activeRecyclerView);
                }
                break;
            }
            // Same steps as the active case, for loader 4 and the join list.
            case 4: {
                if (data.moveToFirst()) {
                    do {
                        CommunityMembership item = (CommunityMembership) CommunityToUserTable.getInstance().getMapper().fromCursor(data);
                        communityIds.add(item.getCommunityId());
                    } while (data.moveToNext());
                }
                List<Community> communityItems = ContactCache.getInstance(getActivity()).getByIds(communityIds);
                Collections.sort(communityItems);
                if (joinCommunities == null) {
                    joinCommunities = new ArrayList<>();
                }
                joinCommunities.clear();
                joinCommunities.addAll(communityItems);
                if (joinSortOption == 0) {
                    joinAdapter.setItems(joinCommunities);
                } else {
                    joinAdapter.addItems(joinCommunities);
                }
                joinRecyclerView.restoreState(getArguments());
                if (communityItems.isEmpty()) {
                    setEmptyStateView(joinRecyclerView);
                }
                break;
            }
        }
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader<Cursor> idLoader) {
        switch (idLoader.getId()) {
            case 3: {
                activeRecyclerView.saveState(getArguments());
                break;
            }
            case 4: {
                joinRecyclerView.saveState(getArguments());
                break;
            }
        }
    }

    private void setEmptyStateView(EmptyRecyclerView recyclerView) {

        if (recyclerView == null || recyclerView.getAdapter() == null) return;

        if (recyclerView.getAdapter().getItemCount() <= 0) {
            ViewGroup layout = (ViewGroup) recyclerView.getEmptyView();
            if (layout == null) {
                return;
            }
            EmptyPageView pageView;
            if (null != getSearchQuery() && !getSearchQuery().trim().isEmpty()) {
                EmptyPageView.Builder searchBuilder = new EmptyPageView.Builder(layout);
                searchBuilder.setImage(viewStyler.getTheme().getNoGroupChatsIcon());
                searchBuilder.setTitleRes(R.string.no_groups_found);
                searchBuilder.setAdditionalText(R.string.position_empty_additional_txt);
                pageView = searchBuilder.build();
            } else {
                EmptyPageView.Builder emptyBuilder = new EmptyPageView.Builder(layout);
                emptyBuilder.setImage(viewStyler.getTheme().getNoGroupChatsIcon());
                emptyBuilder.setTitle(getString(R.string.empty_group_txt));
                emptyBuilder.setSecondaryAction(R.string.explore_groups, () -> viewPager.setCurrentItem(1));
                if (PermissionManager.getInstance().getCurrentOrganizationId() != null &&
                        (PermissionManager.getInstance().canPerformOnEntity(PermissionManager.getInstance().getCurrentOrganizationId(),
                                "Community.PUBLIC", "CREATE")
                                || PermissionManager.getInstance().canPerformOnEntity(PermissionManager.getInstance().getCurrentOrganizationId(),
                                "Community.PRIVATE", "CREATE")
                                || PermissionManager.getInstance().canPerformOnEntity(PermissionManager.getInstance().getCurrentOrganizationId(),
                                "Community.CLOSED", "CREATE"))) {
                    emptyBuilder.setPrimaryAction(R.string.create_a_group, () -> getActivity().startActivity(IntentFactory.editCommunityIntent(getActivity())));
                }
                pageView = emptyBuilder.build();
            }
            // The built page's container becomes the new empty view, so later calls pass that
            // container to the builder as its layout.
            recyclerView.setEmptyView(pageView.getContainer());
        }
    }
}
