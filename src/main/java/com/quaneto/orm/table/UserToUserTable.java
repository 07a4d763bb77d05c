/*
 * Maps Subscription objects to and from rows of a SQLite table named user_to_user, where each row
 * links a subscriber id to a user id with a subscribed flag and a sort order. UserToUserTable is
 * the singleton BaseTable that supplies the table name, projection, URIs and mapper.
 * UserToUserMapper writes ContentValues and reads a Cursor by column position, so
 * ALL_COLUMN_NAMES, SQL_CREATE_ENTRIES and fromCursor must keep the same column order.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.quaneto.orm.feed.Subscription;
import com.quaneto.utils.StringUtils;

public class UserToUserTable extends BaseTable<Subscription> {

    /**
     * Single shared instance behind a private constructor; obtained through getInstance.
     */
    private static final UserToUserTable INSTANCE = new UserToUserTable();

    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BASE_DIR_CONTENT_TYPE, "user_to_user");
    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BASE_ITEM_CONTENT_TYPE, "user_to_user");
    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", "user_to_user", "entity");
    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", "user_to_user", "list");
    public static final Uri ENTITY_URI = BASE_CONTENT_URI.buildUpon().appendPath("user_to_user").appendPath("entity").build();
    public static final Uri LIST_URI = BASE_CONTENT_URI.buildUpon().appendPath("user_to_user").appendPath("list").build();

    /**
     * The two ids are TEXT and not declared as foreign keys, so the schema does not check them
     * against the user table. The row's own _id is a separate TEXT primary key taken from the
     * Subscription.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE user_to_user (" +
                    "_id TEXT PRIMARY KEY," +
                    UserToUserColumns.COLUMN_NAME_SUBSCRIBER_ID + " TEXT," +
                    UserToUserColumns.COLUMN_NAME_USER_ID + " TEXT," +
                    UserToUserColumns.COLUMN_NAME_IS_SUBSCRIBED + " INTEGER," +
                    UserToUserColumns.COLUMN_NAME_SORT_ORDER + " INTEGER)";

    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS user_to_user";

    private UserToUserTable() {}

    public static UserToUserTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String id) {
        // For id s7 the result is .../user_to_user/entity/s7; appendPath encodes the id as a
        // single segment.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseMapper<Subscription> getMapper() {
        return UserToUserMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        return UserToUserColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return UserToUserColumns.TABLE_NAME;
    }

    public static class UserToUserMapper extends BaseMapper<Subscription> {

        private static final UserToUserMapper INSTANCE = new UserToUserMapper();

        /**
         * fromCursor calls this factory, so each row read gives a new Subscription.
         */
        public Subscription createEntity() {
            return new Subscription();
        }

        @Override
        public ContentValues toContentValues(Subscription subscription) {
            // Values are keyed by column name, so the order of these puts is free; only fromCursor
            // depends on column positions.
            ContentValues values = new ContentValues();
            values.put("_id", subscription.id);
            values.put(UserToUserColumns.COLUMN_NAME_SUBSCRIBER_ID, subscription.getSubscriberId());
            values.put(UserToUserColumns.COLUMN_NAME_USER_ID, subscription.getUserId());
            // The flag is stored as 1 or 0 in an INTEGER column.
            values.put(UserToUserColumns.COLUMN_NAME_IS_SUBSCRIBED, subscription.isSubscribed() ? 1 : 0);
            values.put(UserToUserColumns.COLUMN_NAME_SORT_ORDER, subscription.getSortOrder());
            return values;
        }

        @Override
        public Subscription fromCursor(Cursor cursor) {
            // Reads by position, index 0 for _id through 4 for sort_order, so the cursor must use
            // the ALL_COLUMN_NAMES projection or the same column order.
            final Subscription subscription = createEntity();
            subscription.id = cursor.getString(0);
            subscription.setSubscriberId(cursor.getString(1));
            subscription.setUserId(cursor.getString(2));
            // Only a stored 1 counts as subscribed; any other integer reads back as false.
            subscription.setSubscribed(cursor.getInt(3) == 1);
            // The sort order is read back with getInt from an INTEGER column.
            subscription.setSortOrder(cursor.getInt(4));
            return subscription;
        }

    }

    /**
     * Column names for user_to_user; BaseColumns supplies _ID, equal to the _id string the schema
     * and mapper use literally.
     */
    public static class UserToUserColumns implements BaseColumns {

        public static final String TABLE_NAME               = "user_to_user";
        public static final String COLUMN_NAME_SUBSCRIBER_ID      = "subscriber_id";
        public static final String COLUMN_NAME_USER_ID            = "user_id";
        public static final String COLUMN_NAME_IS_SUBSCRIBED      = "is_subscribed";
        public static final String COLUMN_NAME_SORT_ORDER         = "sort_order";

        /**
         * getAllColumnNames returns this array as the projection, and fromCursor's indexes 0 to 4
         * rely on its order.
         */
        public static final String[] ALL_COLUMN_NAMES = new String[] {
                "_id",
                COLUMN_NAME_SUBSCRIBER_ID,
                COLUMN_NAME_USER_ID,
                COLUMN_NAME_IS_SUBSCRIBED,
                COLUMN_NAME_SORT_ORDER
        };

    }

}
