/*
 * Caches FeedItem2 entries from the feed item table behind one shared instance, with several
 * lookups that all read the in-memory map by id.
 */
package com.quaneto.cache;

import android.content.Context;

import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.FeedItemTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class MediaCache extends EntityCache<FeedItem2> {
	
	private static MediaCache INSTANCE;

	protected MediaCache(Context context) {
		super(context);
	}
	
	/**
	 * Lazily creates the single instance; the first caller's context drives the initial load.
	 */
	public static synchronized MediaCache getInstance(Context context) {
		if (INSTANCE == null) { 
			INSTANCE = new MediaCache(context);
		}
		return INSTANCE;
	}
	
	@Override
	protected BaseTable<FeedItem2> getTable() {
		return FeedItemTable.getInstance();
	}

	@Override
	protected Map<String, FeedItem2> createMap() {
		return new HashMap<String, FeedItem2>();
	}
	

	/**
	 * get, getItem and getFeedItem are the same lookup as getById.
	 */
	public FeedItem2 get(String id) {
		return getById(id);
	}

	public FeedItem2 getItem(String id) {
		return getById(id);
	}

	public FeedItem2 getFeedItem(String id) {
		return getById(id);
	}

	/**
	 * Stores the items through insertAll, which replaces rows with the same id.
	 */
	public boolean replaceItems(Context context, List<FeedItem2> items) {
		return insertAll(context, items);
	}
}
