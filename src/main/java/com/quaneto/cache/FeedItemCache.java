/*
 * Caches feed items and replaces one feed's items from a given sort order onward, both in the map
 * and in the store. updateFeedItem writes a single item straight to the store by its feed item id.
 */
package com.quaneto.cache;

import android.content.Context;

import com.quaneto.orm.feed.FeedItem;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.FeedTypeToFeedItemTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeedItemCache  extends EntityCache<FeedItem> {
	
	
	private static FeedItemCache INSTANCE;

	protected FeedItemCache(Context context) {
		super(context);
	}
	
	/**
	 * Lazily creates the single instance; the first caller's context drives the initial load.
	 */
	public static synchronized FeedItemCache getInstance(Context context) {
		if (INSTANCE == null) { 
			INSTANCE = new FeedItemCache(context);
		}
		return INSTANCE;
	}

	/**
	 * key must not be null. The map and the store both drop only this feed's entries with
	 * sort_order >= ifOffsetGreaterThan. insertAll then refills both. The lock is held across the
	 * store calls.
	 */
	public boolean replaceFeedItems(Context context, String key, List<FeedItem> feeditems, int ifOffsetGreaterThan) {
            synchronized (cache) {
                Iterator<FeedItem> iterator = cache.values().iterator();
                while (iterator.hasNext()) {
                    FeedItem item = iterator.next();
                    if (key.equals(item.getFeedId()) && item.getSortOrder() >= ifOffsetGreaterThan) {
                        iterator.remove();
                    }
                }

                // The bound is inclusive: with ifOffsetGreaterThan 20, rows with sort_order 20 and
                // above are deleted.
                boolean deleted = deleteWhere(context, "feed_id=? AND sort_order >=?",
                        new String[]{key, String.valueOf(ifOffsetGreaterThan)});
                // The non-short-circuit & makes insertAll run even when the delete matched no
                // rows; the result is true only if both steps report success.
                return deleted & insertAll(context, feeditems);
            }
        }
	
	@Override
	protected BaseTable<FeedItem> getTable() {
		return FeedTypeToFeedItemTable.getInstance();
	}

	@Override
	protected Map<String, FeedItem> createMap() {
		return new HashMap<String, FeedItem>();
	}
	
	
	
	/**
	 * Returns the number of rows updated; the in-memory map is left unchanged.
	 */
	public int updateFeedItem(Context context, FeedItem feedItem) {
		BaseTable<FeedItem> table = getTable();
		
		return context.getContentResolver().update(table.getListUri(), FeedTypeToFeedItemTable.getInstance().getMapper().toContentValues(feedItem), "feed_item_id=?",
				new String[] { feedItem.getFeedItemId() });
	}
	
}
