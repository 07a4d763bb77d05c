/*
 * Maps Tag objects to and from rows of a four-column SQLite table named industry, and publishes
 * its schema, content URIs and MIME type strings. IndustryTable is a singleton that hands out
 * IndustryMapper, which writes the id, name, frequency and title and reads them back by column
 * name.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quaneto.orm.feed.Tag;
import com.quaneto.utils.StringUtils;

public class IndustryTable extends BaseTable<Tag> {
    /**
     * The id, name and title columns are text, and frequency is stored as an INTEGER.
     */
    public static final String SQL_CREATE_ENTRIES = "CREATE TABLE " + IndustryColumns.TABLE_NAME + " ("
            + "_id TEXT PRIMARY KEY,"
            + IndustryColumns.COLUMN_NAME_NAME + " TEXT,"
            + IndustryColumns.COLUMN_NAME_FREQUENCY + " INTEGER,"
            + IndustryColumns.COLUMN_NAME_TITLE + " TEXT)";

    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + IndustryColumns.TABLE_NAME;

    private static final IndustryTable INSTANCE = new IndustryTable();

    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BaseTable.BASE_DIR_CONTENT_TYPE,
            IndustryColumns.TABLE_NAME);
    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BaseTable.BASE_ITEM_CONTENT_TYPE,
            IndustryColumns.TABLE_NAME);
    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", IndustryColumns.TABLE_NAME, "entity");
    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", IndustryColumns.TABLE_NAME, "list");
    /**
     * ENTITY_URI is a prefix that getEntityUri extends with a tag id, while LIST_URI addresses the
     * whole table.
     */
    public static final Uri ENTITY_URI = BaseTable.BASE_CONTENT_URI.buildUpon().appendPath(IndustryColumns.TABLE_NAME).appendPath("entity").build();
    public static final Uri LIST_URI = BaseTable.BASE_CONTENT_URI.buildUpon().appendPath(IndustryColumns.TABLE_NAME).appendPath("list").build();

    private IndustryTable() {
    }

    public static IndustryTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String id) {
        // Appends the id as one percent-encoded path segment. For example, id "x1" gives
        // BASE_CONTENT_URI followed by /industry/entity/x1.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseMapper<Tag> getMapper() {
        return IndustryMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        return IndustryTable.IndustryColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return IndustryColumns.TABLE_NAME;
    }

    public static class IndustryColumns implements Columns {
        public static final String TABLE_NAME = "industry";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_FREQUENCY = "frequency";
        public static final String COLUMN_NAME_TITLE = "title";

        /**
         * Projection for queries on this table. fromCursor looks columns up by name, so it does
         * not depend on this order.
         */
        public static final String[] ALL_COLUMN_NAMES = {
                "_id",
                COLUMN_NAME_NAME,
                COLUMN_NAME_FREQUENCY,
                COLUMN_NAME_TITLE
        };
    }

    public static class IndustryMapper extends BaseMapper<Tag> {
        private static final IndustryMapper INSTANCE = new IndustryMapper();


        public Tag newEntity() {
            return new Tag();
        }

        /**
         * Builds one row for an insert or update, keyed by column name, with frequency stored as
         * the integer getFrequency returns.
         */
        @Override
        public ContentValues toContentValues(Tag entity) {
            ContentValues values = new ContentValues();
            values.put("_id", entity.id);
            values.put(IndustryColumns.COLUMN_NAME_NAME, entity.getName());
            values.put(IndustryColumns.COLUMN_NAME_FREQUENCY, entity.getFrequency());
            values.put(IndustryColumns.COLUMN_NAME_TITLE, entity.getTitle());
            return values;
        }

        /**
         * Looks up each column by name, so the projection may list columns in any order. All four
         * columns must still be present, since getColumnIndex returns -1 for a missing one.
         */
        @Override
        public Tag fromCursor(Cursor cursor) {
            Tag item = newEntity();
            item.id = cursor.getString(cursor.getColumnIndex("_id"));
            item.setName(cursor.getString(cursor.getColumnIndex(IndustryColumns.COLUMN_NAME_NAME)));
            item.setFrequency(cursor.getInt(cursor.getColumnIndex(IndustryColumns.COLUMN_NAME_FREQUENCY)));
            item.setTitle(cursor.getString(cursor.getColumnIndex(IndustryColumns.COLUMN_NAME_TITLE)));
            return item;
        }
    }
}
