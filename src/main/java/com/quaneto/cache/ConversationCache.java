/*
 * Caches conversation summaries and reads or updates single conversations directly.
 * getConversation runs its own SQL query by conversationId. markRead uses that result to copy the
 * total count into the read column through updateWhere, which changes the stored row but not the
 * in-memory map.
 */
package com.quaneto.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.quaneto.k.messages.ConversationSummary;
import com.quaneto.orm.CacheDatabase;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.ConversationTable;

import java.util.HashMap;
import java.util.Map;

@Instrumented
public class ConversationCache extends EntityCache<ConversationSummary> {

	private static ConversationCache INSTANCE;

	protected ConversationCache(Context context) {
		super(context);
	}

	/**
	 * Lazily creates the single instance; the first caller's context drives the initial load.
	 */
	public static synchronized ConversationCache getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new ConversationCache(context);
		}
		return INSTANCE;
	}

	@Override
	protected BaseTable<ConversationSummary> getTable() {
		return ConversationTable.getInstance();
	}

	@Override
	protected Map<String, ConversationSummary> createMap() {
		return new HashMap<String, ConversationSummary>();
	}

	/**
	 * Sets the read count of the conversation to its total count.
	 * @param context
	 * @param conversationId
	 */
	public void markRead(Context context, String conversationId) {
		// If no row matches, this is a fresh ConversationSummary, and its total is what gets
		// written.
		ConversationSummary conversation = getConversation(context, conversationId);

		ContentValues values = new ContentValues();
		// For a conversation with total 12, read becomes 12, so nothing counts as unread.
		values.put("read", conversation.getTotal());
		// Updates every stored row with this conversationId; the object held in the map keeps its
		// old read value.
		updateWhere(context, values, "conversationId = ?", new String[]{conversationId});
	}

	/**
	 * Returns the first matching row, or a new empty ConversationSummary when nothing matches or
	 * the query fails, so the result is never null.
	 */
	public ConversationSummary getConversation(Context context, String conversationId) {
		ConversationSummary c = new ConversationSummary();
		SQLiteDatabase database = CacheDatabase.getInstance(context).getWritableDatabase();
		Cursor cursor = null;

		try {
			String query = "SELECT * FROM conversations WHERE conversationId = ?;";
			String[] selectionArgs = {conversationId};
			if (!(database instanceof SQLiteDatabase)) {
				cursor = database.rawQuery(query, selectionArgs);
			} else {
				cursor = SQLiteInstrumentation.rawQuery((SQLiteDatabase) database,query, selectionArgs);
			}

			if (cursor != null) {
				if (cursor.moveToFirst()) {
					c = ConversationTable.getInstance().getMapper().fromCursor(cursor);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closes the cursor on every path; errors while closing are only printed.
			try {
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return c;
	}
}
