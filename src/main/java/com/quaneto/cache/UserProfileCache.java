/*
 * Caches user profiles and reads the signed-in user's profile straight from the cache database,
 * using the session's user id. The three save methods all go through updateOrInsert, which writes
 * the map first and then the store.
 */
package com.quaneto.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.quaneto.orm.CacheDatabase;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.ProfileTable;
import com.quaneto.session.UserSession;

import java.util.HashMap;
import java.util.Map;

@Instrumented
public class UserProfileCache extends EntityCache<UserProfile> {

	private static UserProfileCache INSTANCE;
	/**
	 * Holds the application context, not the one passed in, so the single instance stays tied to
	 * the application's context only.
	 */
	private Context context;
	
	protected UserProfileCache(Context context) {
		// The initial load also runs with the application context.
		super(context.getApplicationContext());
		this.context = context.getApplicationContext();
	}

	/**
	 * Lazily creates the single instance; later contexts are ignored.
	 */
	public static synchronized UserProfileCache getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new UserProfileCache(context);
		}
		return INSTANCE;
	}

	@Override
	protected BaseTable<UserProfile> getTable() {
		return ProfileTable.getInstance();
	}

	@Override
	protected Map<String, UserProfile> createMap() {
		return new HashMap<String, UserProfile>();
	}

	public UserProfile getUserProfile() {
		UserProfile profile = new UserProfile();
		String activeUserId = UserSession.getInstance().getUserId();
		
		// If no row matches or the query fails, this placeholder, carrying only the active user
		// id, is what gets returned.
		profile.setId(activeUserId);
		
		SQLiteDatabase database = CacheDatabase.getInstance(context).getWritableDatabase();
		Cursor cursor = null;
		try {
			
			String query = "SELECT * FROM profile WHERE _id = ?";
			String[] selectionArgs = { activeUserId };
			if (!(database instanceof SQLiteDatabase)) {
				cursor = database.rawQuery(query, selectionArgs);
			} else {
				cursor = SQLiteInstrumentation.rawQuery((SQLiteDatabase) database,query, selectionArgs);
			}
			
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					profile = ProfileTable.getInstance().getMapper().fromCursor(cursor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Errors while closing the cursor are ignored without being printed.
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
			}
		}
		
		return profile;
	}
	

	/**
	 * save, saveProfile and saveUserProfile all store the profile through updateOrInsert.
	 */
	public boolean save(Context context, UserProfile profile) {
		return updateOrInsert(context, profile);
	}

	public boolean saveProfile(Context context, UserProfile profile) {
		return updateOrInsert(context, profile);
	}

	public boolean saveUserProfile(Context context, UserProfile profile) {
		return updateOrInsert(context, profile);
	}
}
