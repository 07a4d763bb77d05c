/*
 * Caches promotions from the promotion table in an in-memory map, held by one lazily created
 * instance.
 */
package com.quaneto.cache;

import android.content.Context;

import com.quaneto.orm.feed.Promotion;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.PromotionTable;

import java.util.HashMap;
import java.util.Map;

public class SettingCache extends EntityCache<Promotion> {

	private static SettingCache INSTANCE;
	
	protected SettingCache(Context context) {
		super(context);
	}
	
	/**
	 * The context of the first call drives the initial load; later contexts are ignored.
	 */
	public static synchronized SettingCache getInstance(Context context) {
		if (INSTANCE  == null) { 
			INSTANCE = new SettingCache(context);
		}
		return INSTANCE;
	}

	@Override
	protected BaseTable<Promotion> getTable() {
		return PromotionTable.getInstance();
	}

	@Override
	protected Map<String, Promotion> createMap() {
		return new HashMap<String, Promotion>();
	}
}
