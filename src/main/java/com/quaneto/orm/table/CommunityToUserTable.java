/*
 * Persists CommunityMembership records, each linking a community id to a user id with a membership
 * flag and a sort order, in the community_to_user table, and builds that table's content URIs and
 * MIME types. The single table instance hands BaseTable its URIs, column list, table name and a
 * shared mapper. The mapper writes values keyed by column name and reads them back by cursor
 * position, so queries must project ALL_COLUMN_NAMES in order. The boolean flag travels as an
 * INTEGER 1 or 0, because SQLite has no boolean column type.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quaneto.orm.feed.CommunityMembership;
import com.quaneto.utils.StringUtils;

public class CommunityToUserTable extends BaseTable<CommunityMembership> {

    /**
     * Eagerly built single instance; the private constructor prevents others.
     */
    private static final CommunityToUserTable INSTANCE = new CommunityToUserTable();

    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BASE_DIR_CONTENT_TYPE, CommunityToUserColumns.TABLE_NAME);

    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BASE_ITEM_CONTENT_TYPE, CommunityToUserColumns.TABLE_NAME);

    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", CommunityToUserColumns.TABLE_NAME, "entity");

    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", CommunityToUserColumns.TABLE_NAME, "list");

    /**
     * Single-row URIs are this base plus one id segment, added by getEntityUri.
     */
    public static final Uri ENTITY_URI = BASE_CONTENT_URI.buildUpon().appendPath(CommunityToUserColumns.TABLE_NAME).appendPath("entity").build();

    public static final Uri LIST_URI = BASE_CONTENT_URI.buildUpon().appendPath(CommunityToUserColumns.TABLE_NAME).appendPath("list").build();

    private CommunityToUserTable() {
    }

    public static CommunityToUserTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String id) {
        // appendPath encodes the id, so an id containing a slash stays one segment.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseTable.BaseMapper<CommunityMembership> getMapper() {
        // The mapper holds no state, so one shared instance serves every caller.
        return CommunityToUserTable.CommunityToUserMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        return CommunityToUserColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return CommunityToUserColumns.TABLE_NAME;
    }

    public static class CommunityToUserMapper extends BaseTable.BaseMapper<CommunityMembership> {
        private static final CommunityToUserMapper INSTANCE = new CommunityToUserMapper();

        public CommunityMembership createEntity() {
            return new CommunityMembership();
        }

        @Override
        public ContentValues toContentValues(CommunityMembership entity) {
            ContentValues result = new ContentValues();
            // Written under the literal "_id", the TEXT primary key of the table.
            result.put("_id", entity.id);
            result.put(CommunityToUserColumns.COLUMN_NAME_COMMUNITY_ID, entity.getCommunityId());
            result.put(CommunityToUserColumns.COLUMN_NAME_USER_ID, entity.getUserId());
            // Stores the flag as 1 for a member and 0 otherwise, matching the INTEGER column.
            result.put(CommunityToUserColumns.COLUMN_NAME_IS_MEMBER, entity.isMember() ? 1 : 0);
            // Sort order is kept as an INTEGER so queries can order rows by it.
            result.put(CommunityToUserColumns.COLUMN_NAME_SORT_ORDER, entity.getSortOrder());
            return result;
        }

        @Override
        public CommunityMembership fromCursor(Cursor entityCursor) {
            CommunityMembership entity = this.createEntity();
            // Positions 0 to 4 follow ALL_COLUMN_NAMES order; a projection in another order would
            // fill the wrong fields.
            entity.id = entityCursor.getString(0);
            entity.setCommunityId(entityCursor.getString(1));
            entity.setUserId(entityCursor.getString(2));
            // Only the stored value 1 reads back as true; 0 or any other number reads as false.
            entity.setMember(entityCursor.getInt(3) == 1);
            entity.setSortOrder(entityCursor.getInt(4));

            return entity;
        }

    }



    public static class CommunityToUserColumns implements Columns {
        public static final String TABLE_NAME = "community_to_user";

        public static final String COLUMN_NAME_COMMUNITY_ID = "community_id";
        public static final String COLUMN_NAME_USER_ID = "user_id";
        public static final String COLUMN_NAME_IS_MEMBER = "is_member";
        public static final String COLUMN_NAME_SORT_ORDER = "sort_order";

        /**
         * Defines the positions fromCursor reads: _id 0, community 1, user 2, flag 3, sort order
         * 4.
         */
        public static final String[] ALL_COLUMN_NAMES = new String[] {
                "_id", COLUMN_NAME_COMMUNITY_ID, COLUMN_NAME_USER_ID, COLUMN_NAME_IS_MEMBER, COLUMN_NAME_SORT_ORDER
        };
    }

    /**
     * Both ids are TEXT; the flag and sort order are INTEGER to match how the mapper writes them.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + CommunityToUserColumns.TABLE_NAME + " (" +
                    "_id TEXT PRIMARY KEY," +
                    CommunityToUserColumns.COLUMN_NAME_COMMUNITY_ID + " TEXT," +
                    CommunityToUserColumns.COLUMN_NAME_USER_ID + " TEXT," +
                    CommunityToUserColumns.COLUMN_NAME_IS_MEMBER + " INTEGER," +
                    CommunityToUserColumns.COLUMN_NAME_SORT_ORDER + " INTEGER" +
                    ")";

    /**
     * Drops the table only if present, so it is safe to call before any create.
     */
    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + CommunityToUserColumns.TABLE_NAME;
}
