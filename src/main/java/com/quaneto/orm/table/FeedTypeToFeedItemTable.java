/*
 * Defines the SQLite link table that records which feed items belong to which feed and in what
 * order, and converts FeedItem objects to and from its rows. The singleton table object supplies
 * the schema, content URIs, MIME types and column list. FeedTypeToFeedItemBinder maps each
 * FeedItem field to one column for writes, and reads them back by cursor position.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quaneto.orm.feed.FeedItem;
import com.quaneto.utils.StringUtils;

public class FeedTypeToFeedItemTable extends BaseTable<FeedItem> {

    /**
     * MIME types for a set of link rows and for a single row, built from the shared base types and
     * the table name.
     */
    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BASE_DIR_CONTENT_TYPE,
                                                                            FeedTypeToFeedItemColumns.TABLE_NAME);
    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BASE_ITEM_CONTENT_TYPE,
                                                                            FeedTypeToFeedItemColumns.TABLE_NAME);
    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", FeedTypeToFeedItemColumns.TABLE_NAME, "entity");
    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", FeedTypeToFeedItemColumns.TABLE_NAME, "list");

    /**
     * Each row links one feed id to one feed item id. sort_order is an integer, so rows for one
     * feed can be ordered numerically. Column order matches ALL_COLUMN_NAMES.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + FeedTypeToFeedItemColumns.TABLE_NAME + " (" +
                    FeedTypeToFeedItemColumns._ID + " TEXT PRIMARY KEY," +
                    FeedTypeToFeedItemColumns.COLUMN_NAME_FEED_ID + " TEXT," +
                    FeedTypeToFeedItemColumns.COLUMN_NAME_FEED_ITEM_ID + " TEXT," +
                    FeedTypeToFeedItemColumns.COLUMN_NAME_SORT_ORDER + " INTEGER" +
                    ")";
    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + FeedTypeToFeedItemColumns.TABLE_NAME;

    /**
     * Sole instance, reached only through getInstance.
     */
    private static final FeedTypeToFeedItemTable INSTANCE = new FeedTypeToFeedItemTable();

    public static final Uri ENTITY_URI = BASE_CONTENT_URI.buildUpon().appendPath(FeedTypeToFeedItemColumns.TABLE_NAME).appendPath("entity").build();
    public static final Uri LIST_URI = BASE_CONTENT_URI.buildUpon().appendPath(FeedTypeToFeedItemColumns.TABLE_NAME).appendPath("list").build();


    private FeedTypeToFeedItemTable() {
    }

    public static FeedTypeToFeedItemTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String id) {
        // Adds the row id as the last path segment of ENTITY_URI.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseTable.BaseMapper<FeedItem> getMapper() {
        return FeedTypeToFeedItemBinder.INSTANCE;
    }


    @Override
    public String[] getAllColumnNames() {
        return FeedTypeToFeedItemColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return FeedTypeToFeedItemColumns.TABLE_NAME;
    }


    public static class FeedTypeToFeedItemColumns implements Columns {
        public static final String TABLE_NAME = "feed_type_to_feed_item";
        public static final String COLUMN_NAME_FEED_ID = "feed_id";
        public static final String COLUMN_NAME_FEED_ITEM_ID = "feed_item_id";
        public static final String COLUMN_NAME_SORT_ORDER = "sort_order";

        /**
         * fromCursor reads these by index (0 _ID, 1 feed_id, 2 feed_item_id, 3 sort_order), so
         * this order must not change without changing fromCursor.
         */
        public static final String[] ALL_COLUMN_NAMES = new String[]{
          _ID, COLUMN_NAME_FEED_ID, COLUMN_NAME_FEED_ITEM_ID, COLUMN_NAME_SORT_ORDER
        };

    }

    /**
     * Mapper with no fields of its own, shared through INSTANCE. Every FeedItem field maps to
     * exactly one column with no encoding, unlike the JSON and ordinal handling in EventBinder.
     */
    public static class FeedTypeToFeedItemBinder extends BaseTable.BaseMapper<FeedItem> {
        private static final FeedTypeToFeedItemBinder INSTANCE = new FeedTypeToFeedItemBinder();

        public FeedItem newEntity() {
            return new FeedItem();
        }

        @Override
        public ContentValues toContentValues(FeedItem from) {
            final ContentValues values = new ContentValues();
            values.put(Columns._ID, from.id);
            values.put(FeedTypeToFeedItemColumns.COLUMN_NAME_FEED_ID, from.getFeedId());
            values.put(FeedTypeToFeedItemColumns.COLUMN_NAME_FEED_ITEM_ID, from.getFeedItemId());
            values.put(FeedTypeToFeedItemColumns.COLUMN_NAME_SORT_ORDER, from.getSortOrder());
            return values;
        }

        @Override
        public FeedItem fromCursor(Cursor cursor) {

            final FeedItem entity = newEntity();
            // Reads by fixed position, so the cursor must carry the columns in ALL_COLUMN_NAMES
            // order.
            entity.id = cursor.getString(0);
            entity.setFeedId(cursor.getString(1));
            entity.setFeedItemId(cursor.getString(2));
            entity.setSortOrder(cursor.getInt(3));
            return entity;
        }

    }

}
