/*
 * Caches tags from the industry table in an in-memory map, held by one lazily created instance.
 */
package com.quaneto.cache;

import android.content.Context;

import com.quaneto.orm.feed.Tag;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.IndustryTable;

import java.util.HashMap;
import java.util.Map;

public class TagCache extends EntityCache<Tag> {

	private static TagCache INSTANCE;

	protected TagCache(Context context) {
		super(context);
	}
	
	/**
	 * The context of the first call drives the initial load; later contexts are ignored.
	 */
	public static synchronized TagCache getInstance(Context context) { 
		if (INSTANCE  == null) { 
			INSTANCE = new TagCache(context);
		}
		return INSTANCE;
	}

	@Override
	protected BaseTable<Tag> getTable() {
		return IndustryTable.getInstance();
	}

	@Override
	protected Map<String, Tag> createMap() {
		return new HashMap<String, Tag>();
	}
}
