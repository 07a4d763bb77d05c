/*
 * Caches events from the event table in an in-memory map, held by one lazily created instance.
 */
package com.quaneto.cache;

import android.content.Context;

import com.quaneto.orm.feed.Event;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.EventTable;

import java.util.HashMap;
import java.util.Map;

public class RecordCache extends EntityCache<Event> {

	
	private static RecordCache INSTANCE;

	protected RecordCache(Context context) {
		super(context);
	}
	
	/**
	 * The context of the first call drives the initial load; later contexts are ignored.
	 */
	public static synchronized RecordCache getInstance(Context context){
		if(INSTANCE==null)
			INSTANCE = new RecordCache(context);
		return INSTANCE;	
		}
	
	@Override
	protected BaseTable<Event> getTable() {
		return EventTable.getInstance();
	}

	@Override
	protected Map<String, Event> createMap() {
		return new HashMap<String, Event>();
	}
	
}
