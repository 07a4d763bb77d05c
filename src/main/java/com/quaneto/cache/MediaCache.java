package com.quaneto.cache;

import android.content.Context;

import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.FeedItemTable;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton cache of FeedItem2 rows; the whole table is loaded into memory on first getInstance.
 */
public  class MediaCache extends EntityCache<FeedItem2> {
	
	private static MediaCache INSTANCE;

	protected MediaCache(Context context) {
		super(context);
	}
	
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
	
}
