/*
 * Caches chat messages and adds queries for the newest message, the newest message from one user
 * in a conversation, and a message count. The two lookups query the store through the content
 * resolver, and the count queries the cache database directly, so none of them reads the in-memory
 * map.
 */
package com.quaneto.cache;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.quaneto.k.messages.Message2;
import com.quaneto.orm.CacheDatabase;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.ChatMessageTable;

import java.util.HashMap;
import java.util.Map;

public class MessageCache  extends EntityCache<Message2>{
	
	private static MessageCache INSTANCE;

	protected MessageCache(Context context) {
		super(context);
	}
	
	public static synchronized MessageCache getInstance(Context context) { 
		if (INSTANCE  == null) { 
			INSTANCE = new MessageCache(context);
		}
		return INSTANCE;
	}

	@Override
	protected BaseTable<Message2> getTable() {
		return ChatMessageTable.getInstance();
	}

	@Override
	protected Map<String, Message2> createMap() {
		return new HashMap<String, Message2>();
	}
	
	public Message2 getLatest(Context context) {
		// The LIMIT is carried inside the sort clause; the result is null when no messages are
		// stored.
		return queryFirst(context,null, null, "date DESC LIMIT 1");
	}
	
	public Message2 getByConversationAndUser(Context context, String otherUserId, String conversationId) {
		// Sorted newest first, so this returns the latest message from otherUserId in the
		// conversation, or null.
		return queryFirst(context, "conversationId=? AND userFrom=?", new String[]{conversationId, otherUserId}, "date DESC");
	}
	
	public int countMessages(Context context, String conversationId) {
		SQLiteDatabase db = CacheDatabase.getInstance(context).getWritableDatabase();

        String sql;
        long messageCount;
        // A null conversationId counts every stored message instead of those of one conversation.
        if (conversationId != null) {
                sql = "SELECT COUNT(*) FROM chatMessages WHERE conversationId =? ";
                messageCount =
                		DatabaseUtils.longForQuery(db, sql,new String[]{conversationId});
        } else {
                sql = "SELECT COUNT(*) FROM chatMessages";
                messageCount = DatabaseUtils.longForQuery(db, sql, null);
        }

        // The long count is narrowed to int.
        return (int) messageCount;
	}
}
