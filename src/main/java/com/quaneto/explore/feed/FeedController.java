/*
 * Holds the feed state shared by feed screens (the loaded items, the current page, the filter and
 * the local and network loaders) and turns each page request into both a cursor query and a
 * network call. PaginationListener.onLoadMore records the page, restarts or starts cursor loader 2
 * with the page bundle and, if a feed loader is set, sends a CourseFilter built from the fragment,
 * the feed type and the TrainingFilter. onCreateLoader builds the query for that loader, and
 * onLoadFinished maps its rows to cached FeedItem2 objects in items. FeedLoadCallback only hides
 * progress indicators and reports errors, because the list is filled from the cursor. Subclasses
 * supply getFeedId, onError and hideRefreshIndicator, and detach ends the link to the fragment.
 */
package com.quaneto.explore.feed;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.enums.FeedType;
import com.quaneto.model4.CourseFilter;
import com.quaneto.cache.MediaCache;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.FeedItem;
import com.quaneto.orm.table.FeedTypeToFeedItemTable;
import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;
import com.quaneto.ui.fragment.main.explore.filter.TrainingFilter;
import com.quaneto.ui.fragment.select.explore.ExploreFragment;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.NameComparator;
import com.quaneto.utils.PostExtras;
import com.sarcs.members.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class FeedController {
    protected ExploreFragment fragment;
    /**
     * Stored as a FeedType ordinal, not the enum, so every comparison goes through ordinal(); it
     * defaults to TYPE_ALL.
     */
    protected int feedType = FeedType.TYPE_ALL.ordinal();

    protected UpdateModelTask feedDataSource;
    /**
     * Refilled by onLoadFinished on each cursor load and holds only the latest page; subclasses
     * copy it into their adapter.
     */
    protected List<FeedItem2> items = new ArrayList<>();

    protected String feedId;

    private EventSearchTask feedLoader;
    protected String organizationId;
    protected TrainingFilter filter;
    /**
     * Set by onLoadMore before anything loads, so onLoadFinished can tell page 0 from later pages.
     */
    protected int currentPageNumber;
    private FeedLoadCallback loadCallback;
    /**
     * When true, onLoadFinished sorts each loaded page with NameComparator.
     */
    protected boolean sortEnabled;
    protected PaginationListener scrollListener;

    /**
     * The pagination listener is created once here and kept across attach and detach.
     */
    public FeedController(ExploreFragment fragment) {
        this.fragment = fragment;
        scrollListener = new PaginationListener();
    }

    abstract public void onError(Throwable error);

    public boolean isSortEnabled() {
        return sortEnabled;
    }

    /**
     * With fragment cleared, FeedLoadCallback drops late results; disposing the last request stops
     * it from delivering at all.
     */
    public void detach() {
        fragment = null;
        feedLoader = null;
        if (scrollListener.disposable != null) {
            scrollListener.disposable.dispose();
        }
    }

    public abstract void hideRefreshIndicator();

    public void openFeedItem(FeedItem2 feedItem) {
        // A missing type or TYPE_ALL cannot pick a details screen, so an error message is shown
        // instead; types not listed in the switch do nothing.
        if (feedItem.getType()==null||feedItem.getType().equals(FeedType.TYPE_ALL)){
            ErrorDispatcher.getInstance(fragment.getActivity()).showError(fragment.getString(R.string.undefined_entity_type));
            return;
        }
        switch (feedItem.getType()) {
            case TYPE_TRAINING: {
                // Only training also passes the item as an extra and brings an existing details
                // activity to the front instead of stacking a new one.
                Intent intent = IntentFactory.trainingDetailsIntent(fragment.getContext(), feedItem);
                intent.putExtra("com.sarcs.members.EXTRA_FEED_ITEM", feedItem);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                fragment.startActivity(intent);
                break;
            }
            case TYPE_GIVE_BLOOD: {
                fragment.startActivity(IntentFactory.giveBloodDetailsIntent(fragment.getContext(), feedItem));
                break;
            }
            case TYPE_BOMA_HOTELS: {
                fragment.startActivity(IntentFactory.bomaHotelsDetailsIntent(fragment.getContext(), feedItem));
                break;
            }
            case TYPE_PROJECT: {
                fragment.startActivity(IntentFactory.projectDetailsIntent(fragment.getContext(), feedItem));
                break;
            }
            case TYPE_NEWS: {
                fragment.startActivity(IntentFactory.newsDetailsIntent(fragment.getActivity(), feedItem.id));
                // News and posts clear the fragment's pending refresh after opening; the other
                // types leave it as it is.
                fragment.setRefreshPending(false);
                break;
            }
            case TYPE_EMERGENCY: {
                fragment.startActivity(IntentFactory.emergencyDetailsIntent(fragment.getContext(), feedItem));
                break;
            }
            case TYPE_MARKET: {
                fragment.startActivity(IntentFactory.marketDetailsIntent(fragment.getContext(), feedItem));
                break;
            }
            case TYPE_POSTS: {
                // Posts are opened from the item's id alone, in GROUP_CONTEXT mode, rather than
                // from the whole item.
                fragment.startActivity(IntentFactory.postDetailsIntent(fragment.getActivity(), new PostExtras(feedItem.getId(), "", AppsListMode.GROUP_CONTEXT)));
                fragment.setRefreshPending(false);
                break;
            }
            default:
                break;
        }
    }

    public void setFeedLoader(EventSearchTask feedLoader) {
        this.feedLoader = feedLoader;
    }

    public void setFeedDataSource(UpdateModelTask feedDataSource) {
        this.feedDataSource = feedDataSource;
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Without args, the fragment's page size and offset 0 give the first page; args supply
        // both values for any other page.
        int pageSize = fragment.getPageSize();
        int offset = 0;
        if (args != null) {
            pageSize = fragment.getLimit(args);
            offset = fragment.getOffset(args);
        }

        // loader id 2 is the feed cursor loader
        if (id != 2) {
            return null;
        }

        // LIMIT and OFFSET ride in the sort order string: a page size of 20 and an offset of 40
        // give "sort_order ASC LIMIT 20 OFFSET 40", which selects rows 41 to 60 of this feed id.
        return new CursorLoader(fragment.getActivity(),
                FeedTypeToFeedItemTable.LIST_URI,
                FeedTypeToFeedItemTable.FeedTypeToFeedItemColumns.ALL_COLUMN_NAMES,
                "feed_id=?",
                new String[]{getFeedId()},
                "sort_order ASC LIMIT " + pageSize + " OFFSET " + offset);
    }

    /**
     * Receives the network result, but the response list is not read, since rows reach the list
     * through the cursor loader; both methods return early once detach has cleared fragment, and
     * both expect the activity to be a BaseActivity.
     */
    class FeedLoadCallback extends ResultConsumer<List<FeedItem2>> {
        @Override
        public void onNext(List<FeedItem2> response) {
            if (fragment == null) return;
            ((BaseActivity) fragment.getActivity()).hideToolbarProgress();
            FeedController.this.onLoadSuccess();
            FeedController.this.hideRefreshIndicator();
        }

        @Override
        public void onError(Throwable e) {
            if (fragment == null) return;
            ((BaseActivity) fragment.getActivity()).hideToolbarProgress();
            FeedController.this.onError(e);
            FeedController.this.hideRefreshIndicator();
        }
    }

    /**
     * Hook called after a successful network load; it is empty here.
     */
    public void onLoadSuccess() {

    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (loader.getId() == 2) {
            // Cleared first, so a null or empty cursor leaves items empty.
            items.clear();
            if (data != null && data.moveToFirst()) {
                do {
                    FeedItem item = (FeedItem) FeedTypeToFeedItemTable.getInstance().getMapper().fromCursor(data);
                    // Each row gives a feed item id and the full item comes from MediaCache; rows
                    // with no cached item are skipped.
                    FeedItem2 feedItem = MediaCache.getInstance(fragment.getActivity()).getItem(item.getFeedItemId());
                    // A training feed opened from a feed item keeps only items with that item's
                    // training type.
                    if (feedType == FeedType.TYPE_TRAINING.ordinal() && fragment.hasFeedItem()) {
                        addMatchingItem(feedItem);
                    } else if (feedItem != null) {
                        items.add(feedItem);
                    }
                } while (data.moveToNext());
                // The sort applies to this page only, since items holds just the current page.
                if (isSortEnabled())
                    Collections.sort(items, new NameComparator());
            }
        }
    }

    public List<FeedItem2> getItems() {
        return items;
    }

    public abstract String getFeedId();

    /**
     * Adds the item only if it is non-null and its training type equals that of the fragment's
     * feed item.
     */
    public void addMatchingItem(FeedItem2 item) {
        if (item != null && item.getTrainingType().equals(fragment.getFeedItem().getTrainingType()))
            items.add(item);
    }

    /**
     * Requests location permission first; organizationId comes from the fragment's own arguments
     * and stays null when there are none.
     */
    public void readArguments(Bundle arguments) {
        PermissionHelper.requestLocationPermission(fragment);
        if (fragment.getArguments() != null) {
            organizationId = fragment.getArguments().getString("com.sarcs.members.EXTRA_ORGANIZATION_ID");
        }
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    class PaginationListener implements EmptyRecyclerView.ScrollStatusListener {

        private Disposable disposable;

        @Override
        public void onLoadMore(int page) {
            // Recorded before the load starts, so onLoadFinished sees which page the cursor
            // belongs to.
            currentPageNumber = page;
            {
                Loader<Cursor> loader = fragment.getLoaderManager().getLoader(2);
                // initLoader on an existing loader would keep its old arguments, so a live loader
                // is restarted to take the new page bundle.
                if (loader != null && !loader.isReset()) {
                    fragment.getLoaderManager().restartLoader(
                            2,
                            fragment.createPageBundle(page), fragment);
                } else {
                    fragment.getLoaderManager().initLoader(
                            2,
                            fragment.createPageBundle(page), fragment);
                }
            }
            // The network request mirrors the page: take is the page size and skip is the
            // fragment's offset for this page, narrowed to this feed type and the search text.
            CourseFilter filter = new CourseFilter();
            filter.setTake(fragment.getPageSize());
            filter.setSkip(fragment.getPageOffset(page));
            filter.setType(new int[]{feedType});
            filter.setName(fragment.getSearchQuery());

            if (feedType == FeedType.TYPE_TRAINING.ordinal() && fragment.hasFeedItem()) {
                filter.setTrainingTypes(new int[]{
                        fragment.getFeedItem().getTrainingType().ordinal()
                });
            }
            if (FeedController.this.filter != null) {
                filter.setTrainingCategories(FeedController.this.filter.getTrainingTypeIds());
                filter.setSortBy(FeedController.this.filter.getSortBy());
                // When not sorted by publish date, the request carries the filter's coordinates
                // instead of a sort direction; otherwise it carries only the direction.
                if (!FeedController.this.filter.isByPublishDate()) {
                    filter.setLat(FeedController.this.filter.getLatitude());
                    filter.setLon(FeedController.this.filter.getLongitude());
                } else {
                    filter.setSortDir(FeedController.this.filter.getSortOrder());
                }
            }
            filter.setOrganizationID(organizationId);
            // Without a feed loader only the local cursor is queried, so cached rows show but
            // nothing new is fetched.
            if (feedLoader == null) return;
            fragment.getScreenView().setProgressShown("progressBarTag", true);
            feedLoader.setContext(fragment.getActivity());
            feedLoader.setGroupId(getFeedId());
            feedLoader.setFilter(filter);
            // Disposing the previous request first means only the most recent page request can
            // report back.
            if (disposable != null) {
                disposable.dispose();
            }
            loadCallback = new FeedLoadCallback();
            disposable = feedLoader.execute(loadCallback);
        }

        /**
         * Reloads a page from the local cursor only, using the prefetch bundle; no network request
         * is made and currentPageNumber stays unchanged.
         */
        @Override
        public void onPageChanged(int pageNumber) {
            final Loader<Cursor> l = fragment.getLoaderManager().getLoader(2);
            if (l != null && !l.isReset()) {
                fragment.getLoaderManager().restartLoader(2, fragment.createPrefetchBundle(pageNumber), fragment);
            } else {
                fragment.getLoaderManager().initLoader(2, fragment.createPrefetchBundle(pageNumber), fragment);
            }
        }
    }

}
