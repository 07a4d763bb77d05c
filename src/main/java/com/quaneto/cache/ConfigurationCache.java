/*
 * Keeps app configuration entries in the shared entity cache and reads the current configuration
 * straight from the cache database. Unlike most caches here it is not a singleton: each new
 * instance reloads every row from the store in the superclass constructor. getConfiguration skips
 * the in-memory map and runs its own SQL query.
 */
package com.quaneto.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.quaneto.configuration.AppConfiguration;
import com.quaneto.orm.CacheDatabase;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.ConfigurationTable;

import java.util.HashMap;
import java.util.Map;

@Instrumented
public class ConfigurationCache extends EntityCache<AppConfiguration> {

	/**
	 * Used by getConfiguration to open the cache database; it is assigned only after the
	 * superclass constructor has done the initial reload.
	 */
	private final Context context;

	public ConfigurationCache(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	protected BaseTable<AppConfiguration> getTable() {
		return ConfigurationTable.getInstance();
	}

	@Override
	protected Map<String, AppConfiguration> createMap() {
		return new HashMap<String, AppConfiguration>();
	}
	
	/**
	 * Looks up the row whose _id equals the id of a freshly built AppConfiguration; if no row
	 * matches or the query throws, that fresh object is returned instead of null.
	 */
	public AppConfiguration getConfiguration(){
		AppConfiguration config = new AppConfiguration();
		
		SQLiteDatabase database = CacheDatabase.getInstance(context).getWritableDatabase();
		Cursor cursor = null;
		try {
			String query = "SELECT * FROM configuration WHERE _id = ?;";
			String[] selectionArgs = {config.id};
			if (!(database instanceof SQLiteDatabase)) {
				cursor = database.rawQuery(query, selectionArgs);
			} else {
				cursor = SQLiteInstrumentation.rawQuery((SQLiteDatabase) database,query, selectionArgs);
			}
			
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					config = ConfigurationTable.getInstance().getMapper().fromCursor(cursor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, and errors while closing are only printed.
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return config;
	}
}
