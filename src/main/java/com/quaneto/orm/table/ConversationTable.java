/*
 * Caches ConversationSummary entries in the conversations table, one row per conversation with
 * either a single user or a community as the other party. toContentValues picks the party by
 * whether an author is set, and stores the ConversationType ordinal plus that party's id, name and
 * avatar in shared columns. fromCursor reads the type first, then rebuilds either a ChatAuthor or
 * a Community from the same three columns. The integer _id is assigned by SQLite and never written
 * by the mapper. Because reads are positional, cursors must follow ALL_COLUMN_NAMES order.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quaneto.k.messages.ChatAuthor;
import com.quaneto.k.messages.Community;
import com.quaneto.k.messages.ConversationSummary;
import com.quaneto.utils.StringUtils;

public class ConversationTable extends BaseTable<ConversationSummary> {

    /**
     * The only instance, created eagerly; the constructor is private.
     */
    private static final ConversationTable INSTANCE = new ConversationTable();

    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BASE_DIR_CONTENT_TYPE, ConversationColumns.TABLE_NAME);

    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BASE_ITEM_CONTENT_TYPE, ConversationColumns.TABLE_NAME);

    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", ConversationColumns.TABLE_NAME, "entity");

    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", ConversationColumns.TABLE_NAME, "list");

    /**
     * Single-row URIs are this base plus one segment added by getEntityUri.
     */
    public static final Uri ENTITY_URI = BASE_CONTENT_URI.buildUpon().appendPath(ConversationColumns.TABLE_NAME).appendPath("entity").build();

    public static final Uri LIST_URI = BASE_CONTENT_URI.buildUpon().appendPath(ConversationColumns.TABLE_NAME).appendPath("list").build();

    private ConversationTable() {
    }

    public static ConversationTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String id) {
        // Appends the given id as one encoded trailing segment.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseTable.BaseMapper<ConversationSummary> getMapper() {
        // The mapper keeps no state, so a single shared instance is returned.
        return ConversationMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        return ConversationColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return ConversationColumns.TABLE_NAME;
    }

    public static class ConversationMapper extends BaseTable.BaseMapper<ConversationSummary> {
        private static final ConversationMapper INSTANCE = new ConversationMapper();

        /**
         * Empty summary that fromCursor fills column by column.
         */
        public ConversationSummary createEntity() {
            return new ConversationSummary();
        }

        @Override
        public ContentValues toContentValues(ConversationSummary entity) {
            ContentValues result = new ContentValues();
            // A non-null author marks a user conversation; otherwise it is stored as GROUP and the
            // community is used, so each summary must carry one of the two. The ordinal is stored,
            // so reordering ConversationType constants changes the meaning of existing rows.
            result.put(ConversationColumns.COLUMN_NAME_CONVERSATION_TYPE, (entity.getAuthor() != null) ? ConversationSummary.ConversationType.USER.ordinal() : ConversationSummary.ConversationType.GROUP.ordinal());
            // The id comes from whichever party was chosen above and lands in the UNIQUE
            // conversationId column.
            result.put(ConversationColumns.COLUMN_NAME_CONVERSATION_ID, (entity.getAuthor() != null) ? entity.getAuthor().getId() : entity.getCommunity().getId());
            result.put(ConversationColumns.COLUMN_NAME_CONVERSATION_NAME, (entity.getAuthor() != null) ? entity.getAuthor().getName() : entity.getCommunity().getName());
            result.put(ConversationColumns.COLUMN_NAME_AVATAR, (entity.getAuthor() != null) ? entity.getAuthor().getAvatar() : entity.getCommunity().getAvatar());
            // No _id is put; SQLite fills it through AUTOINCREMENT.
            result.put(ConversationColumns.COLUMN_NAME_LAST_MESSAGE_TEXT, entity.getLastMessage());
            result.put(ConversationColumns.COLUMN_NAME_LAST_MESSAGE_DATE, entity.getLastMessageDate());
            result.put(ConversationColumns.COLUMN_NAME_READ, entity.getRead());
            result.put(ConversationColumns.COLUMN_NAME_TOTAL, entity.getTotal());
            return result;
        }

        @Override
        public ConversationSummary fromCursor(Cursor entityCursor) {
            ConversationSummary entity = this.createEntity();
            // Starts at 1 to skip _id at position 0; position 1 holds the type.
            int index = 1;
            // Turns the stored ordinal back into the enum constant; an out-of-range value throws
            // ArrayIndexOutOfBoundsException.
            entity.setType(ConversationSummary.ConversationType.values()[entityCursor.getInt(index)]);
            // The id, name and avatar columns belong to the author or the community, depending on the type
            if(entity.getType() == ConversationSummary.ConversationType.USER) {
                // Pre-increment reads positions 2, 3 and 4 as id, name and avatar.
                ChatAuthor chatAuthor = new ChatAuthor();
                chatAuthor.setId(entityCursor.getString(++index));
                chatAuthor.setName(entityCursor.getString(++index));
                chatAuthor.setAvatar(entityCursor.getString(++index));
                entity.setAuthor(chatAuthor);
                // The summary id copies the party id, not the row's _id.
                entity.setId(chatAuthor.getId());
            }
            if(entity.getType() == ConversationSummary.ConversationType.GROUP) {
                // Same three positions as the user branch, filled into a Community instead.
                Community community = new Community();
                community.setId(entityCursor.getString(++index));
                community.setName(entityCursor.getString(++index));
                community.setAvatar(entityCursor.getString(++index));
                entity.setCommunity(community);
                entity.setId(community.getId());
            }
            // After either branch index is 4, so these four reads take positions 5 to 8: text,
            // date, read and total.
            entity.setLastMessage(entityCursor.getString(++index));
            entity.setLastMessageDate(entityCursor.getString(++index));
            // Read and total are integers, matching their INTEGER columns.
            entity.setRead(entityCursor.getInt(++index));
            entity.setTotal(entityCursor.getInt(++index));
            return entity;
        }
    }

    public static class ConversationColumns implements Columns {
        public static final String TABLE_NAME = "conversations";

        public static final String COLUMN_NAME_CONVERSATION_TYPE = "type";
        public static final String COLUMN_NAME_CONVERSATION_ID = "conversationId";
        public static final String COLUMN_NAME_CONVERSATION_NAME = "name";
        public static final String COLUMN_NAME_AVATAR = "avatar";
        public static final String COLUMN_NAME_LAST_MESSAGE_TEXT = "lastMessageText";
        public static final String COLUMN_NAME_LAST_MESSAGE_DATE = "lastMessageDate";
        public static final String COLUMN_NAME_READ = "read";
        public static final String COLUMN_NAME_TOTAL = "total";

        /**
         * Declared order must match the positional reads in fromCursor, with _id at 0 and type at
         * 1.
         */
        public static final String[] ALL_COLUMN_NAMES = new String[] {
                "_id", COLUMN_NAME_CONVERSATION_TYPE, COLUMN_NAME_CONVERSATION_ID, COLUMN_NAME_CONVERSATION_NAME, COLUMN_NAME_AVATAR, COLUMN_NAME_LAST_MESSAGE_TEXT, COLUMN_NAME_LAST_MESSAGE_DATE, COLUMN_NAME_READ, COLUMN_NAME_TOTAL
        };
    }

    /**
     * _id autoincrements and is never mapped; UNIQUE on conversationId allows one row per
     * conversation, and a duplicate insert depends on the conflict handling the caller chooses.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + ConversationColumns.TABLE_NAME + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    ConversationColumns.COLUMN_NAME_CONVERSATION_TYPE + " INTEGER," +
                    ConversationColumns.COLUMN_NAME_CONVERSATION_ID + " TEXT UNIQUE," +
                    ConversationColumns.COLUMN_NAME_CONVERSATION_NAME + " TEXT," +
                    ConversationColumns.COLUMN_NAME_AVATAR + " TEXT," +
                    ConversationColumns.COLUMN_NAME_LAST_MESSAGE_TEXT + " TEXT," +
                    ConversationColumns.COLUMN_NAME_LAST_MESSAGE_DATE + " TEXT," +
                    ConversationColumns.COLUMN_NAME_READ + " INTEGER," +
                    ConversationColumns.COLUMN_NAME_TOTAL + " INTEGER" +
                    ")";

    /**
     * Drops the table only when it exists, so it can run on a fresh database.
     */
    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + ConversationColumns.TABLE_NAME;
}
