/*
 * Maps chat messages to and from a local SQLite table and names the content URIs and MIME types
 * for it. The singleton table hands out its mapper, column list and URIs through the BaseTable
 * overrides. The mapper turns a message into ContentValues for writes and rebuilds a message from
 * a cursor row for reads. Reads depend on the cursor's columns following ALL_COLUMN_NAMES, and the
 * message type is stored by ordinal, so the column list and the MessageType declaration order must
 * stay stable for rows already stored.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quaneto.k.messages.ChatAuthor;
import com.quaneto.k.messages.Message2;
import com.quaneto.k.messages.Message2.MessageType;
import com.quaneto.utils.StringUtils;

public class ChatMessageTable extends BaseTable<Message2> {
    /**
     * Sole instance; the private constructor keeps any other from being made.
     */
    private static final ChatMessageTable INSTANCE = new ChatMessageTable();

    /**
     * _id is an autoincrement integer key separate from messageId; messageId is UNIQUE, so
     * inserting a second row with the same messageId breaks that constraint.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + ChatMessageColumns.TABLE_NAME + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    ChatMessageColumns.COLUMN_NAME_MESSAGE_ID + " TEXT UNIQUE," +
                    ChatMessageColumns.COLUMN_NAME_TEXT + " TEXT," +
                    ChatMessageColumns.COLUMN_NAME_CONVERSATION_ID + " TEXT," +
                    ChatMessageColumns.COLUMN_NAME_DATE + " TEXT," +
                    ChatMessageColumns.COLUMN_NAME_FROM + " TEXT," +
                    ChatMessageColumns.COLUMN_NAME_TO + " TEXT," +
                    ChatMessageColumns.COLUMN_NAME_AUTHOR_NAME + " TEXT," +
                    ChatMessageColumns.COLUMN_NAME_AUTHOR_AVATAR + " TEXT," +
                    ChatMessageColumns.COLUMN_NAME_TYPE + " INTEGER," +
                    ChatMessageColumns.COLUMN_NAME_IS_READ + " INTEGER" +
                    ")";

    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + ChatMessageColumns.TABLE_NAME;

    /**
     * MIME types for many rows and for one row, built from the base types and the table name.
     */
    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/",
            BaseTable.BASE_DIR_CONTENT_TYPE, ChatMessageColumns.TABLE_NAME);

    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/",
            BaseTable.BASE_ITEM_CONTENT_TYPE, ChatMessageColumns.TABLE_NAME);

    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/",
            ChatMessageColumns.TABLE_NAME, "entity");
    public static final String LIST_PATH = StringUtils.joinNonEmpty("/",
            ChatMessageColumns.TABLE_NAME, "list");

    /**
     * Fixed base URIs: BASE_CONTENT_URI followed by chatMessages/entity or chatMessages/list.
     */
    public static final Uri ENTITY_URI = BaseTable.BASE_CONTENT_URI.buildUpon()
            .appendPath(ChatMessageColumns.TABLE_NAME).appendPath("entity").build();
    public static final Uri LIST_URI = BaseTable.BASE_CONTENT_URI.buildUpon()
            .appendPath(ChatMessageColumns.TABLE_NAME).appendPath("list").build();

    private ChatMessageTable() {
    }

    public static ChatMessageTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String id) {
        // buildUpon copies ENTITY_URI into a new builder, so the constant is left unchanged;
        // appendPath encodes the id as one segment, so an id of "a b" gives
        // .../chatMessages/entity/a%20b.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseMapper<Message2> getMapper() {
        return ChatMessageMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        return ChatMessageColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return ChatMessageColumns.TABLE_NAME;
    }

    public static class ChatMessageMapper extends BaseMapper<Message2> {
        private static final ChatMessageMapper INSTANCE = new ChatMessageMapper();

        public Message2 newEntity() {
            return new Message2();
        }

        /**
         * Fills every column but _id, which SQLite assigns; the author must be non-null because
         * its name and avatar are read from it.
         */
        @Override
        public ContentValues toContentValues(Message2 entity) {
            ContentValues values = new ContentValues();
            values.put(ChatMessageColumns.COLUMN_NAME_MESSAGE_ID, entity.getMessageId());
            values.put(ChatMessageColumns.COLUMN_NAME_TEXT, entity.getText());
            values.put(ChatMessageColumns.COLUMN_NAME_CONVERSATION_ID, entity.getConversationId());
            // A null date becomes an empty string, so it reads back as "" rather than null.
            values.put(ChatMessageColumns.COLUMN_NAME_DATE, entity.getDate() == null ? "" : entity.getDate());
            values.put(ChatMessageColumns.COLUMN_NAME_FROM, entity.getFrom());
            values.put(ChatMessageColumns.COLUMN_NAME_TO, entity.getTo());
            values.put(ChatMessageColumns.COLUMN_NAME_AUTHOR_NAME, entity.getAuthor().getName());
            values.put(ChatMessageColumns.COLUMN_NAME_AUTHOR_AVATAR, entity.getAuthor().getAvatar());
            // A null type is stored as UNKNOWN's ordinal; ordinals tie stored rows to
            // MessageType's declaration order.
            MessageType type = entity.getType() == null ? MessageType.UNKNOWN : entity.getType();
            values.put(ChatMessageColumns.COLUMN_NAME_TYPE, type.ordinal());
            // Stored as 1 or 0, matching the == 1 test in fromCursor.
            values.put(ChatMessageColumns.COLUMN_NAME_IS_READ, entity.isRead() ? 1 : 0);
            return values;
        }

        // Column indices follow ALL_COLUMN_NAMES.
        @Override
        public Message2 fromCursor(Cursor cursor) {
            Message2 entity = newEntity();
            // _id is the integer row id, read here as a string.
            entity.setId(cursor.getString(0));
            entity.setMessageId(cursor.getString(1));
            entity.setText(cursor.getString(2));
            entity.setConversationId(cursor.getString(3));
            entity.setDate(cursor.getString(4));
            entity.setFrom(cursor.getString(5));
            entity.setTo(cursor.getString(6));
            // The author is rebuilt from the stored name and avatar, with its id taken from the
            // from column, since no author id is stored.
            ChatAuthor author = new ChatAuthor();
            author.setId(entity.getFrom());
            author.setName(cursor.getString(7));
            author.setAvatar(cursor.getString(8));
            entity.setAuthor(author);
            // Maps the stored ordinal back to a constant; a value outside MessageType's range
            // throws ArrayIndexOutOfBoundsException.
            entity.setType(MessageType.values()[cursor.getInt(9)]);
            entity.setRead(cursor.getInt(10) == 1);
            return entity;
        }
    }

    /**
     * Column names used by both the CREATE statement and the mapper; ALL_COLUMN_NAMES gives the
     * projection whose order fromCursor's indices assume, with _id first.
     */
    public static class ChatMessageColumns implements Columns {
        public static final String TABLE_NAME = "chatMessages";
        public static final String COLUMN_NAME_MESSAGE_ID = "messageId";
        public static final String COLUMN_NAME_TEXT = "text";
        public static final String COLUMN_NAME_CONVERSATION_ID = "conversationId";
        public static final String COLUMN_NAME_DATE = "date";
        public static final String COLUMN_NAME_FROM = "userFrom";
        public static final String COLUMN_NAME_TO = "userTo";
        public static final String COLUMN_NAME_AUTHOR_NAME = "authorName";
        public static final String COLUMN_NAME_AUTHOR_AVATAR = "authorAvatar";
        public static final String COLUMN_NAME_TYPE = "type";
        public static final String COLUMN_NAME_IS_READ = "isRead";
        public static final String[] ALL_COLUMN_NAMES = {
                "_id",
                COLUMN_NAME_MESSAGE_ID,
                COLUMN_NAME_TEXT,
                COLUMN_NAME_CONVERSATION_ID,
                COLUMN_NAME_DATE,
                COLUMN_NAME_FROM,
                COLUMN_NAME_TO,
                COLUMN_NAME_AUTHOR_NAME,
                COLUMN_NAME_AUTHOR_AVATAR,
                COLUMN_NAME_TYPE,
                COLUMN_NAME_IS_READ
        };
    }
}
