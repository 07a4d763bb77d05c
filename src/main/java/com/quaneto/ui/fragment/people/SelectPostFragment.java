/*
 * Lets the user pick one community they have joined and returns it to the calling activity as a
 * result. Paging is driven by the list's scroll listener: each page restarts the CONTACTS_ID
 * cursor loader over this user's membership rows and also runs SearchCommunitiesTask to fetch
 * joined communities and save them into ContactCache. onLoadFinished maps membership rows to
 * community ids, resolves them through ContactCache, and appends or replaces adapter items
 * depending on whether a search query is active. Loaders and the scroll listener are attached in
 * onStart and torn down in onStop, with scroll state kept in the arguments bundle across that
 * cycle.
 */
package com.quaneto.ui.fragment.people;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.google.android.material.tabs.TabLayout;
import com.quaneto.di.community.CommunityComponentImpl;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.cache.ContactCache;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.CommunityMembership;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.table.CommunityToUserTable;
import com.quaneto.orm.table.FeedTypeToFeedItemTable;
import com.quaneto.session.UserSession;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;
import com.quaneto.ui.adapter.SelectResourceAdapter;
import com.quaneto.pager.TitledArrayPagerAdapter;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectPostFragment extends SearchableListFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Current session user's id, set in onViewCreated; it is the selection argument of both
     * loaders and is passed to the search task.
     */
    private String userId;
    /**
     * Last page number whose network fetch succeeded; 0 means nothing has been paged yet, so
     * onStart loads page 0 instead of resuming.
     */
    private int scrollPosition;
    /**
     * Selection argument for the FEED_ID loader, built in onViewCreated from the user id.
     */
    private String feedIdKey;

    private EmptyRecyclerView recyclerView;

    private SelectResourceAdapter adapter;

    private SwipeRefreshLayout refreshLayout;

    /**
     * Package-private so SelectPostFragmentInjector can set it during the inject call in onCreate;
     * onLoadMore uses it, so onLoadMore must not run before injection.
     */
    SearchCommunitiesTask searchCommunitiesTask;

    EmptyRecyclerView.ScrollStatusListener scrollListener = new EmptyRecyclerView.ScrollStatusListener() {
        @Override
        public void onLoadMore(int page) {
            // If the loader already exists and is live, restartLoader is needed so the new page
            // bundle takes effect, because initLoader would reuse the old loader and ignore the
            // new arguments.
            Loader<Cursor> loader = getLoaderManager().getLoader(CONTACTS_ID);
            if (loader != null && !loader.isReset()) {
                getLoaderManager().restartLoader(CONTACTS_ID, createPageBundle(page), SelectPostFragment.this);
            } else {
                getLoaderManager().initLoader(CONTACTS_ID, createPageBundle(page), SelectPostFragment.this);
            }

            // The offset from getPageOffset is what goes to setPage, so the task receives a row
            // offset and not the page number.
            final int offset = getPageOffset(page);
            final int limit = getPageSize();
            String query = getSearchQuery();
            searchCommunitiesTask.setUserId(userId);
            searchCommunitiesTask.setPage(offset);
            searchCommunitiesTask.setPageSize(limit);
            // The current search text is sent as the task's category, and setOnlyJoined(true)
            // limits results to communities this user belongs to.
            searchCommunitiesTask.setCategory(query);
            searchCommunitiesTask.setOnlyJoined(true);
            searchCommunitiesTask.execute(communities -> {
                // The callback can arrive after the fragment is detached; then nothing is cached,
                // but scrollPosition is still advanced.
                if (getContext() != null) {
                    // Stores the fetched communities and this user's memberships at the given
                    // offset; onLoadFinished later resolves ids through the same ContactCache.
                    ContactCache.saveWithMemberships(getContext().getApplicationContext(), (List<Community>) (List) communities, userId, null, null, offset);
                }
                scrollPosition = page;

            }, Throwable::printStackTrace);
        }

        @Override
        public void onPageChanged(int pageNumber) {
            //not need
        }
    };

    /**
     * Loader ids within this fragment's LoaderManager; they must differ from each other, since
     * onCreateLoader, onLoadFinished and onLoaderReset switch on them.
     */
    private static final int FEED_ID = 22;
    private static final int CONTACTS_ID = 3;

    @Override
    protected void onSearchChanged() {
        // Resets paging so the new query starts from page 0; the empty list is shown until
        // onLoadFinished calls setItems, because a query is active.
        scrollPosition = 0;
        adapter.setItems(Collections.emptyList());
        recyclerView.clearScrollState(getArguments());
        scrollListener.onLoadMore(0);
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.POST_TO;
    }

    @Override
    public void onClick(View v) {
        // The tag is the FeedItem2 for the tapped row; the adapter gets this fragment as its click
        // listener in onViewCreated.
        FeedItem2 item = (FeedItem2) v.getTag();
        Intent data = new Intent();
        data.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", item);
        // Returns the selected item to the caller with RESULT_OK and closes the host activity;
        // this needs the fragment to still be attached.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before any view or loader callback, so searchCommunitiesTask is set
        // before onLoadMore first uses it.
        CommunityComponentImpl.builder()
                .setAppComponent(getComponent())
                .setCommunityModule(getDataAdapter())
                .build()
                .inject(this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Without an args bundle (the initLoader calls with null), the first page is loaded:
        // offset 0 and the default page size.
        int offset = 0;
        int limit = getPageSize();
        if (args != null) {
            limit = getLimit(args);
            offset = getOffset(args);
        }

        switch (id) {
            case CONTACTS_ID:
                // Selects only this user's rows with is_member = 1; paging is done by appending to
                // the sort clause, e.g. limit 20 and offset 40 give "sort_order ASC LIMIT 20
                // OFFSET 40".
                return new CursorLoader(getActivity(), CommunityToUserTable.LIST_URI,
                                                   CommunityToUserTable.CommunityToUserColumns.ALL_COLUMN_NAMES, "user_id=? AND is_member=?",
                                           new String[]{userId, String.valueOf(1)},
                        "sort_order ASC LIMIT " + limit + " OFFSET " + offset);
            case FEED_ID:
                return new CursorLoader(getActivity(), FeedTypeToFeedItemTable.LIST_URI,
                                                   FeedTypeToFeedItemTable.FeedTypeToFeedItemColumns.ALL_COLUMN_NAMES, "feed_id=?",
                                           new String[]{feedIdKey},
                        "sort_order ASC LIMIT " + limit + " OFFSET " + offset);
        }
        // Thrown for any id besides CONTACTS_ID and FEED_ID.
        throw new IllegalArgumentException("Unknown id: " + id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_select_post, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // initLoader reuses a loader of the same id if one exists, so these calls do not reset the
        // ones started in onViewCreated.
        getLoaderManager().initLoader(FEED_ID, null, this);
        getLoaderManager().initLoader(CONTACTS_ID, null, this);

        // Flags that scroll state saved in onStop should be reapplied; restoreState in
        // onLoadFinished performs it.
        recyclerView.markNeedRestore(getArguments());
        recyclerView.setIScrollStatusListener(scrollListener);
        // With a query active, no page is requested here; onSearchChanged drives loading instead.
        if (hasNoSearchQuery()) {
            if (scrollPosition == 0) {
                scrollListener.onLoadMore(0);
            } else {
                // Resuming after a stop: the list is told its saved page number instead of
                // reloading page 0.
                scrollListener.onPageChanged(scrollPosition);
                recyclerView.setCurrentPageNumber(scrollPosition);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Loaders are destroyed and the listener detached so no paging or load delivery happens
        // while stopped; scroll state is saved into the arguments first so onStart can restore it.
        getLoaderManager().destroyLoader(CONTACTS_ID);
        getLoaderManager().destroyLoader(FEED_ID);
        recyclerView.saveState(getArguments());

        recyclerView.setIScrollStatusListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = UserSession.getInstance().getUserId();
        // For user id "u1" this gives "feed_id_my_volunteers_u1".
        feedIdKey = "feed_id_my_volunteers_" + userId;

        // The list lives in a separately inflated view that becomes the only page of the ViewPager
        // below.
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.pager_item_empty_list_no_padding, null);
        refreshLayout = (SwipeRefreshLayout) content.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (EmptyRecyclerView) content.findViewById(R.id.recyclerview);
        adapter = new SelectResourceAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
        ViewPager pager = (ViewPager) view.findViewById(R.id.viewpager);

        getLoaderManager().initLoader(CONTACTS_ID, null, this);

        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        getLoaderManager().initLoader(FEED_ID, null, this);
        pager.setAdapter(new TitledArrayPagerAdapter(new View[]{content}
                , getResources().getStringArray(R.array.community_volunteers)));

        // Pull-to-refresh collapses the search so onLoadFinished appends again, then reloads from
        // page 0; the spinner stops in onLoadFinished.
        refreshLayout.setOnRefreshListener(() -> {
            collapseSearch();
            recyclerView.clearScrollState(getArguments());
            scrollPosition = 0;
            scrollListener.onLoadMore(0);
        });

        UiHelpers.setElevationCompat(tabLayout, 9.0f);
        tabLayout.setupWithViewPager(pager);
        // The tab strip is wired to the pager but hidden, since there is only one page.
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.explore);
    }

    // Only the membership loader fills the list; its rows are resolved to cached communities.
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case CONTACTS_ID:
                final List<String> ids = new ArrayList<>();
                // An empty cursor leaves ids empty, so no items are added and the refresh spinner
                // still stops.
                if (cursor.moveToFirst()) {
                    do {
                        CommunityMembership membership = (CommunityMembership) CommunityToUserTable.getInstance().getMapper().fromCursor(cursor);
                        ids.add(membership.getCommunityId());
                    } while (cursor.moveToNext());
                }
                List<Community> communityList = ContactCache.getInstance(getActivity()).getCommunitiesByIds(ids);
                List<FeedItem2> items = new ArrayList<>();
                for (Community community : communityList) {
                    items.add(new FeedItem2(community, FeedType.TYPE_COMMUNITY));
                }
                // Without a query each page is appended for endless scrolling; with a query the
                // result replaces the list.
                if (hasNoSearchQuery()) {
                    adapter.addItems(items);
                } else {
                    adapter.setItems(items);
                }

                recyclerView.restoreState(getArguments());
                refreshLayout.setRefreshing(false);
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

        switch (loader.getId()) {
            case CONTACTS_ID:
                // Saves scroll state when the membership cursor goes away, so it can be restored
                // on the next load.
                recyclerView.saveState(getArguments());
                break;
        }
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_searchview;
    }

}
