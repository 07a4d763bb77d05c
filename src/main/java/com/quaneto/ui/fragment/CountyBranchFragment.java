/*
 * Lists branch organizations whose region matches the search text and hands the tapped one back to
 * the calling activity as its result. onLoadMore both restarts a cursor loader over locally cached
 * rows and sends an OrganizationListRequest. The results become FeedItem2 objects stored in
 * MediaCache, plus ordered FeedItem rows stored in FeedItemCache under a key built from the user
 * id and the query. Loader 23 selects rows by that same key, and onLoadFinished resolves each row
 * back to a FeedItem2 through MediaCache for the adapter. onStart attaches the scroll listener and
 * starts loading; onStop destroys the loader and saves the scroll state.
 */
package com.quaneto.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.loader.content.Loader;

import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.cache.EntityCache;
import com.quaneto.cache.FeedItemCache;
import com.quaneto.cache.MediaCache;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.model.Entity;
import com.quaneto.organization.Organization;
import com.quaneto.organization.OrganizationType;
import com.quaneto.organization.request.OrganizationListRequest;
import com.quaneto.orm.feed.FeedItem;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.FeedTypeToFeedItemTable;
import com.quaneto.ui.adapter.ResourceAdapter;
import com.quaneto.session.UserSession;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class CountyBranchFragment extends SearchableListFragment implements View.OnClickListener, androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>,
    SwipeRefreshLayout.OnRefreshListener {

  private SwipeRefreshLayout swipeRefreshLayout;

  private ResourceAdapter adapter;
  private EmptyRecyclerView recyclerView;
  /**
   * onStart reads this to choose between a fresh page-0 load and restoring a later page.
   */
  private int currentPage = 0;
  /**
   * Prefix plus user id; onCreateLoader appends the current search text to form the feed_id value
   * it selects.
   */
  private String loaderKey;
  private String feedId;

  EmptyRecyclerView.ScrollStatusListener scrollListener = new EmptyRecyclerView.ScrollStatusListener() {

    @Override
    public void onPageChanged(int page) {
      // Restart the loader while it is active, otherwise create it
      Loader loader = getLoaderManager().getLoader(23);
      if (loader == null || loader.isReset()) {
        // The page bundle is read back in onCreateLoader through getLimit and getOffset.
        getLoaderManager().initLoader(23, createPrefetchBundle(page), CountyBranchFragment.this);
      }
      else {
        getLoaderManager().restartLoader(23, createPrefetchBundle(page), CountyBranchFragment.this);
      }
    }

    @Override
    public void onLoadMore(int page) {
      // The loader is (re)started first, so cached rows for the page can show while the network
      // request is still running.
      Loader loader = getLoaderManager().getLoader(23);
      if (loader == null || loader.isReset()) {
        getLoaderManager().initLoader(23, createPageBundle(page), CountyBranchFragment.this);
      }
      else {
        getLoaderManager().restartLoader(23, createPageBundle(page), CountyBranchFragment.this);
      }
      // dataSource is the one injected request; each call overwrites its category, region, offset
      // and limit.
      OrganizationListRequest request = dataSource;
      request.setCategory(OrganizationType.BRANCH.name());
      // The query is captured now, so onNext builds its key from the text this request was sent
      // with even if the search changes meanwhile.
      final String query = getSearchQuery();
      request.setRegion(query);
      request.setOffset(getPageOffset(page));
      request.setLimit(getPageSize());
      request.execute(new ResultConsumer<List<Organization>>() {
        @Override
        public void onNext(List<Organization> organizations) {
          // The response can arrive after the fragment is detached or while its activity is
          // finishing; it is dropped then, before any view or context is touched.
          if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
          }
          swipeRefreshLayout.setRefreshing(false);
          List<FeedItem2> feedItems = new ArrayList<>();
          for (int i = 0; i < organizations.size(); i++) {
            FeedItem2 course = new FeedItem2();
            course.setName(organizations.get(i).getName());
            course.setId(organizations.get(i).getId());
            feedItems.add(course);
          }
          MediaCache.getInstance(getContext()).replaceItems(getContext(), feedItems);
          List<FeedItem> entries = new ArrayList<>(feedItems.size());
          // This key must equal loaderKey + the query this request was made with, or the loader's
          // feed_id=? selection finds none of these rows.
          String key = "feed_id_explore_branches_" + feedId + query;
          for (int i = 0; i < feedItems.size(); i++) {
            Entity item = feedItems.get(i);
            // The third value is getPageOffset(page) + i; with an offset of 40, the third
            // organization (i = 2) gets 42, so rows of later pages sort after earlier ones.
            FeedItem entry = new FeedItem(key, item.id, getPageOffset(page) + i);
            entries.add(entry);
          }
          FeedItemCache.getInstance(getContext()).replaceFeedItems(getContext(), key, entries, getPageOffset(page));
        }

        @Override
        public void onError(Throwable throwable) {
          // Only the refresh indicator stops.
          swipeRefreshLayout.setRefreshing(false);
        }
      });
    }
  };

  /**
   * Filled by injectOrganizationDirectory in onViewCreated.
   */
  OrganizationListRequest dataSource;

  @Override
  protected void onSearchChanged() {
    currentPage = 0;
    // Old results are cleared at once, so they are not shown while the new search loads.
    adapter.setItems(new ArrayList<FeedItem2>(0));
    // Any saved scroll position for the previous results is dropped from the arguments bundle.
    recyclerView.clearScrollState(getArguments());
    scrollListener.onLoadMore(0);
  }

  @Override
  public ScreenType getScreenType() {
    return ScreenType.COUNTY_BRANCH;
  }

  @Override
  public void onRefresh() {
    onSearchChanged();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.select_resource_title) {
      // The FeedItem2 in the tapped view's tag is returned to the caller with RESULT_OK, and the
      // activity closes.
      FeedItem2 feedItem = (FeedItem2) v.getTag();
      Intent intent = new Intent();
      intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
      getActivity().setResult(Activity.RESULT_OK, intent);
      getActivity().finish();
    }
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    // With no bundle the first page is read: page-size rows from offset 0.
    int limit = getPageSize();
    int offset = 0;
    if (args != null) {
      limit = getLimit(args);
      offset = getOffset(args);
    }
    switch (id) {
      case 23: {
        return new androidx.loader.content.CursorLoader(getActivity(), FeedTypeToFeedItemTable.LIST_URI,
            FeedTypeToFeedItemTable.FeedTypeToFeedItemColumns.ALL_COLUMN_NAMES,
            "feed_id=?",
            new String[]{loaderKey + getSearchQuery()}, "sort_order ASC LIMIT " + limit + " OFFSET " + offset);
      }
      default: {
        // No loader is created for any other id.
        return null;
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    return inflater.inflate(R.layout.fragment_county_branch, null);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Flags the arguments bundle so restoreState in onLoadFinished can put back the saved scroll
    // position.
    recyclerView.markNeedRestore(getArguments());

    recyclerView.setIScrollStatusListener(scrollListener);
    // While search text is present, onStart starts no load.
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
  public void onStop() {
    super.onStop();
    // Because the loader is destroyed here, the next onStart finds none and goes through
    // initLoader.
    getLoaderManager().destroyLoader(23);
    recyclerView.saveState(getArguments());
    // Detaching the listener keeps the list from requesting pages while the fragment is stopped.
    recyclerView.setIScrollStatusListener(null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection happens here, before onStart calls onLoadMore, which uses dataSource.
    DaggerMainComponent.Builder builder = DaggerMainComponent.builder();
    builder.applicationComponent(getComponent());
    builder.build().injectOrganizationDirectory(this);
    // The user id keys the cached rows, so each user's branch lists are stored apart.
    feedId = UserSession.getInstance().getUserId();
    swipeRefreshLayout = (SwipeRefreshLayout) (view.findViewById(R.id.swipe_refresh_layout));
    swipeRefreshLayout.setOnRefreshListener(this);
    adapter = new ResourceAdapter(this);
    recyclerView = (EmptyRecyclerView) view.findViewById(R.id.recyclerview);
    recyclerView.setAdapter(adapter);
    // Must use the same "feed_id_explore_branches_" prefix and feedId that onNext puts in its key.
    loaderKey = "feed_id_explore_branches_" + feedId;
  }

  @Override
  public String getScreenTitle() {
    return getString(R.string.county_branch_of_choice);
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    if (loader.getId() == 23) {
      BaseTable.BaseMapper mapper = FeedTypeToFeedItemTable.getInstance().getMapper();
      EntityCache entityCache = MediaCache.getInstance(getActivity());
      List<FeedItem2> items = new ArrayList<>();
      // A null or empty cursor yields an empty list, which clears the adapter.
      if (cursor != null && cursor.moveToFirst()) {
        do {
          FeedItem item = (FeedItem) mapper.fromCursor(cursor);
          // Each row holds only an item id; the full FeedItem2 is looked up in MediaCache, the
          // cache onNext filled.
          FeedItem2 course = (FeedItem2) entityCache.getById(item.getFeedItemId());
          items.add(course);
        } while (cursor.moveToNext());
      }
      adapter.setItems(items);
      // Scroll state is restored only after the items are set, so it applies to a filled list.
      recyclerView.restoreState(getArguments());
    }
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    if (loader.getId() == 23) {
      // The scroll position is saved before the loader's data is released.
      recyclerView.saveState(getArguments());
    }
  }

  @Override
  protected int getSearchMenuResId() {
    return R.menu.menu_searchview;
  }

}
