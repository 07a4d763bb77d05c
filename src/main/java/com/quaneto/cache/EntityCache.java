/*
 * Puts an in-memory map, keyed by entity id, in front of the content-provider store of
 * ResolverDao. Writes lock the map, update it, and then write to the store. Reads by id come only
 * from the map, which is filled from the store when the cache is built.
 */
package com.quaneto.cache;

import android.content.Context;

import com.quaneto.model.Entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class EntityCache<E extends Entity> extends ResolverDao<E> {

	protected final Map<String, E> cache; 

	protected EntityCache(Context context) {
		super(context);
		// createMap and, through reload, getTable run here, before any subclass field is assigned,
		// so their overrides must not depend on those fields.
		cache = createMap();
		
		try {
			reload(context);
		} catch (Exception e) {
			// the cache stays empty if the initial load fails
		}
	}

	public E getById(String id) {
		E item = null;
		synchronized(cache) { 
			item = cache.get(id);
		}
		return item;
	}
	
	@Override
	public boolean updateOrInsert(Context context, E item) {
		synchronized (cache) { 
			cache.put(item.id, item);
		}
		return super.updateOrInsert(context, item);
	}
	
	protected void reload(Context context) {
		synchronized(cache) {
			cache.clear();
			for (E item : queryAll(context)) {
				cache.put(item.id, item);
			}
		}
	}
	
	/**
	 * Returns the cached items in idList order and skips ids that are not in the map; the result
	 * is an empty list if none match.
	 */
	public ArrayList<E> getByIds(List<String> idList) {
		ArrayList<E> items;
		
		synchronized (cache) {
			items = new ArrayList<E>();
			
			for (String id : idList){
				E item = cache.get(id);
				if(item != null){
					items.add(item);
				}
			}
		}
		
		return items;
	}

	protected abstract Map<String, E> createMap();
	
	@Override
	public boolean insertAll(Context context, Collection<E> entries) { 
		synchronized (cache) {
			// A later entry with the same id replaces an earlier one in the map.
			for (E e: entries) {
				cache.put(e.id,  e);
			}
		}
		return super.insertAll(context, entries);
	}
	
	@Override
	public boolean clear(Context context) {
		synchronized (cache) {
			cache.clear();
		}
		return super.clear(context);
	}
}
