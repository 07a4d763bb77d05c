/*
 * Caches participants from the community member table in an in-memory map, held by one lazily
 * created instance.
 */
package com.quaneto.cache;

import android.content.Context;

import com.quaneto.orm.feed.Participant;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.CommunityMemberTable;

import java.util.HashMap;
import java.util.Map;

public class GroupCache extends EntityCache<Participant>{

	private static GroupCache INSTANCE;

	protected GroupCache(Context context) {
		super(context);
	}
	
	/**
	 * The context of the first call drives the initial load; later contexts are ignored.
	 */
	public static synchronized GroupCache getInstance(Context context) {
		if(INSTANCE == null){
			INSTANCE = new GroupCache(context);
		}
		return INSTANCE;
	}

	@Override
	protected BaseTable<Participant> getTable() {
		return CommunityMemberTable.getInstance();
	}

	@Override
	protected Map<String, Participant> createMap() {
		return new HashMap<String, Participant>();
	}
}
