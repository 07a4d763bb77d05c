/*
 * Maps Participant objects to and from rows of the community_member SQLite table, and supplies the
 * content URIs and MIME type strings for that table. One instance, reached through getInstance,
 * answers the BaseTable hooks: entity and list URIs, the mapper, the column list and the table
 * name. The mapper writes columns by name in toContentValues but reads them back by position in
 * fromCursor, so a cursor must carry the columns in ALL_COLUMN_NAMES order. The create and drop
 * statements must use the same names as CommunityMemberColumns.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quaneto.orm.feed.Participant;
import com.quaneto.utils.StringUtils;

public class CommunityMemberTable extends BaseTable<Participant> {

    /**
     * Created eagerly when the class loads; with the private constructor this is the only
     * instance.
     */
    private static final CommunityMemberTable INSTANCE = new CommunityMemberTable();

    /**
     * MIME type for a set of rows: the base directory type and the table name joined with a slash.
     */
    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BASE_DIR_CONTENT_TYPE, CommunityMemberColumns.TABLE_NAME);

    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BASE_ITEM_CONTENT_TYPE, CommunityMemberColumns.TABLE_NAME);

    /**
     * Relative path with the same segments that ENTITY_URI appends to the base URI.
     */
    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", CommunityMemberColumns.TABLE_NAME, "entity");

    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", CommunityMemberColumns.TABLE_NAME, "list");

    /**
     * Base for single-row URIs; getEntityUri appends an id segment to it.
     */
    public static final Uri ENTITY_URI = BASE_CONTENT_URI.buildUpon().appendPath(CommunityMemberColumns.TABLE_NAME).appendPath("entity").build();

    public static final Uri LIST_URI = BASE_CONTENT_URI.buildUpon().appendPath(CommunityMemberColumns.TABLE_NAME).appendPath("list").build();

    private CommunityMemberTable() {
    }

    public static CommunityMemberTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String id) {
        // Adds the id as one encoded last segment, so id "42" yields ENTITY_URI followed by "/42".
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseTable.BaseMapper<Participant> getMapper() {
        return CommunityMemberTable.CommunityMemberMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        return CommunityMemberColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return CommunityMemberColumns.TABLE_NAME;
    }

    public static class CommunityMemberMapper extends BaseTable.BaseMapper<Participant> {
        private static final CommunityMemberMapper INSTANCE = new CommunityMemberMapper();

        /**
         * Empty Participant that fromCursor fills.
         */
        public Participant createEntity() {
            return new Participant();
        }

        @Override
        public ContentValues toContentValues(Participant entity) {
            ContentValues result = new ContentValues();
            // The literal "_id" matches the first entry of ALL_COLUMN_NAMES and the primary key in
            // SQL_CREATE_ENTRIES.
            result.put("_id", entity.id);
            result.put(CommunityMemberColumns.COLUMN_NAME_NAME, entity.getName());
            result.put(CommunityMemberColumns.COLUMN_NAME_AVATAR, entity.getAvatar());
            result.put(CommunityMemberColumns.COLUMN_NAME_ROLE, entity.getRole());
            return result;
        }

        @Override
        public Participant fromCursor(Cursor entityCursor) {
            Participant entity = this.createEntity();
            // Positions 0 to 3 line up only when the query projection is ALL_COLUMN_NAMES in its
            // declared order; reordering that array breaks this mapping.
            entity.id = entityCursor.getString(0);
            entity.setName(entityCursor.getString(1));
            entity.setAvatar(entityCursor.getString(2));
            entity.setRole(entityCursor.getString(3));
            return entity;
        }

    }



    public static class CommunityMemberColumns implements Columns {
        public static final String TABLE_NAME = "community_member";

        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_AVATAR = "avatar";
        public static final String COLUMN_NAME_ROLE = "role";

        /**
         * This order fixes the cursor positions fromCursor reads, with _id at index 0.
         */
        public static final String[] ALL_COLUMN_NAMES = new String[] {
                "_id", COLUMN_NAME_NAME, COLUMN_NAME_AVATAR, COLUMN_NAME_ROLE
        };
    }

    /**
     * _id is a TEXT primary key, so rows are keyed by the entity's string id.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + CommunityMemberColumns.TABLE_NAME + " (" +
                    "_id TEXT PRIMARY KEY," +
                    CommunityMemberColumns.COLUMN_NAME_NAME + " TEXT," +
                    CommunityMemberColumns.COLUMN_NAME_AVATAR + " TEXT," +
                    CommunityMemberColumns.COLUMN_NAME_ROLE + " TEXT" +
                ")";

    /**
     * IF EXISTS lets this run even when the table was never created.
     */
    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + CommunityMemberColumns.TABLE_NAME;
}
