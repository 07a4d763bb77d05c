/*
 * Lets the user pick one of the communities they have joined and hands it back to the calling
 * activity as a result. Two paths run together on each page request. A CursorLoader with id 3
 * reads membership rows from the local community-to-user table, turns them into community ids,
 * looks the communities up in ContactCache and adds them to the adapter. The injected search task
 * fetches the same page of joined communities from the server and saves them, with memberships,
 * into the cache. pageNumber is shared by onStart, onRefresh and onLoadMore. The apply menu item
 * returns the adapter's selected group with RESULT_OK and finishes the activity.
 */
package com.quaneto.ui.fragment.postgroup;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaneto.utils.ViewUtils;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.di.community.CommunityComponentImpl;
import com.quaneto.helpers.UiHelpers;
import com.quaneto.cache.ContactCache;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.CommunityMembership;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.table.CommunityToUserTable;
import com.quaneto.ui.adapter.SelectGroupAdapter;
import com.quaneto.session.UserSession;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.SearchableListFragment;
import com.quaneto.usecase.feature.community.task.SearchCommunitiesTask;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectPostToGroupFragment extends SearchableListFragment implements androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener,
        EmptyRecyclerView.ScrollStatusListener {

    /**
     * Created in setUpViews with the incoming feed item; onLoadFinished adds rows to it and the
     * apply item reads the selection from it.
     */
    private SelectGroupAdapter adapter;
    private EmptyRecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private String userId;
    /**
     * Last page fetched successfully; it stays 0 until the first fetch succeeds, so onStart
     * fetches page 0 again after a stop if nothing has loaded yet.
     */
    private int pageNumber;

    /**
     * Item passed in through the fragment arguments; null when there are no arguments.
     */
    private FeedItem2 feedItem;

    /**
     * Set by the community component built in onCreate, before onStart first calls onLoadMore.
     */
    @Inject
    SearchCommunitiesTask postModel;

    /**
     * Holds every fetch subscription so onDestroy can cancel any that are still pending.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public ScreenType getScreenType() {
        return ScreenType.POST_TO_GROUP;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Wires the community module (from the data adapter) onto the app component and fills the
        // injected fields of this fragment.
        CommunityComponentImpl.CommunityComponentBuilder builder = CommunityComponentImpl.builder();
        builder.setCommunityModule(getDataAdapter());
        builder.setAppComponent(getComponent());
        builder.build().inject(this);
    }

    @Override
    public androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // With a null bundle, as initLoader passes in onStart, the query reads the first page:
        // page-size rows at offset 0.
        int limit = getPageSize();
        int offset = 0;
        if (bundle != null) {
            limit = getLimit(bundle);
            offset = getOffset(bundle);
        }

        // The user_id selection argument is the user id, the current search query and a fixed
        // suffix run together, so each query reads its own set of rows.
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(userId)
                .append(getSearchQuery())
                .append("SELECT_POST_TO_GROUP");

        // Only rows with is_member=1 are selected; LIMIT and OFFSET are appended to the sort
        // clause, so a bundle with limit 20 and offset 40 yields "sort_order ASC LIMIT 20 OFFSET
        // 40".
        return new androidx.loader.content.CursorLoader(
                getActivity(),
                CommunityToUserTable.LIST_URI,
                CommunityToUserTable.CommunityToUserColumns.ALL_COLUMN_NAMES,
                "user_id=? AND is_member=?",
                new String[]{keyBuilder.toString(), "1"},
                "sort_order ASC LIMIT " + limit + " OFFSET " + offset
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // Inflated without a parent, so layout parameters from the container are not applied to
        // the root.
        return inflater.inflate(R.layout.fragment_select_post_to_group, null);
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, and this one too, still goes on to the superclass handler.
        if (item.getItemId() == R.id.menu_apply) {
            returnFeedItem(adapter.getSelectedGroup());
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Same loader id 3 as onLoadMore and onStop, so all three act on the one loader.
        getLoaderManager().initLoader(3, null, this);
        // Marks the arguments bundle so that the scroll state saved in onStop is reapplied when
        // onLoadFinished fills the list.
        recyclerView.markNeedRestore(getArguments());
        recyclerView.setIScrollStatusListener(this);

        // Page 0 means nothing has loaded yet, so the first page is fetched; otherwise the
        // recycler view is told which page it is on.
        if (pageNumber == 0)
            onLoadMore(pageNumber);
        else {
            onPageChanged(pageNumber);
            recyclerView.setCurrentPageNumber(pageNumber);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loader is destroyed and the scroll state is written into the arguments, and the
        // listener is removed so scrolling can't request pages while stopped.
        getLoaderManager().destroyLoader(3);
        recyclerView.saveState(getArguments());
        recyclerView.setIScrollStatusListener(null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.applyStyle((ViewGroup) view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read here, before setUpViews, because the adapter is built with this item.
            feedItem = (FeedItem2) bundle.getSerializable("com.sarcs.members.EXTRA_FEED_ITEM");
        }

        setUpViews(view);
    }

    @Override
    protected int getSearchMenuResId() {
        return R.menu.menu_search_apply;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.post_to);
    }

    @Override
    public void onLoadFinished(androidx.loader.content.Loader<Cursor> loader, Cursor cursor) {
        List<String> communityIds = new ArrayList<>();
        // Each row becomes a CommunityMembership; an empty cursor leaves the id list empty.
        if (cursor.moveToFirst()) {
            do {
                CommunityMembership member = (CommunityMembership) CommunityToUserTable.getInstance().getMapper().fromCursor(cursor);
                communityIds.add(member.getCommunityId());
            } while (cursor.moveToNext());
        }

        // Communities come from the cache by id, not from the cursor itself.
        List<Community> communities =
                ContactCache.getInstance(getActivity()).getByIds(communityIds);

        List<FeedItem2> feedItems = new ArrayList<>();

        for (Community community : communities) {
            feedItems.add(new FeedItem2(community, FeedType.TYPE_COMMUNITY));
        }

        adapter.addGroups(feedItems);
        // Restored only after addGroups, so the saved position applies to a filled list.
        recyclerView.restoreState(getArguments());
    }

    @Override
    public void onPageChanged(int page) {

    }

    @Override
    protected void onSearchChanged() {

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh closes the search, drops the saved scroll position and starts again
        // from page 0.
        collapseSearch();
        recyclerView.clearScrollState(getArguments());
        pageNumber = 0;
        onLoadMore(pageNumber);
    }

    @Override
    public void onLoadMore(final int page) {
        // An existing, not reset loader is restarted, because initLoader on an existing id keeps
        // its old arguments and would ignore the new page bundle.
        androidx.loader.content.Loader currentLoader = getLoaderManager().getLoader(3);
        if (currentLoader != null && !currentLoader.isReset()) {
            getLoaderManager().restartLoader(3, createPageBundle(page), this);
        } else {
            getLoaderManager().initLoader(3, createPageBundle(page), this);
        }
        // The task receives the row offset for the page through setPage, along with the page size.
        final int offset = getPageOffset(page);
        final int pageSize = getPageSize();
        postModel.setUserId(userId);
        postModel.setPage(offset);
        postModel.setPageSize(pageSize);
        // Asks only for communities the user has joined, matching the is_member=1 filter of the
        // loader.
        postModel.setOnlyJoined(true);
        disposables.add(postModel
                .getScheduledSingle()
                .subscribe(communities -> {
                    // The fragment may be detached when the result arrives; the cache write is
                    // then skipped, but pageNumber still advances.
                    if (getContext() != null) {
                        // The result is cast to a community list and stored with memberships for
                        // this user under the search-query key, at the fetched offset.
                        ContactCache.saveWithMemberships(
                                getContext().getApplicationContext(),
                                (List<Community>) (List) communities,
                                userId,
                                getSearchQuery() + "SELECT_POST_TO_GROUP",
                                null,
                                offset
                        );
                    }

                    // pageNumber moves only on success. On error the stack trace is printed and
                    // the refresh indicator is hidden.
                    pageNumber = page;
                    hideRefreshing();
                }, throwable -> {
                    throwable.printStackTrace();
                    hideRefreshing();
                }));
    }

    @Override
    public void onLoaderReset(androidx.loader.content.Loader<Cursor> loader) {
        // Saves the scroll position into the arguments before the loader's data goes away.
        recyclerView.saveState(getArguments());
    }

    private void setUpViews(View view) {
        // userId is set here in onViewCreated, before onStart builds the loader key and the fetch
        // request from it.
        userId = UserSession.getInstance().getUserId();

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (EmptyRecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setAdapter(adapter = new SelectGroupAdapter(feedItem));
        recyclerView.addItemDecoration(UiHelpers.createThemedDivider(getActivity()));
    }

    private void hideRefreshing() {
        // Guards calls made before setUpViews has found the refresh layout.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Sends the selection back under the same extra key the input item came in with, then closes
     * the host activity.
     */
    private void returnFeedItem(FeedItem2 selected) {
        Intent intent = new Intent();
        intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", selected);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
