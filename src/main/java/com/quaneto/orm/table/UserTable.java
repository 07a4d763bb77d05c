/*
 * Maps Member objects to and from rows of a SQLite table named user, and exposes the content URIs
 * and MIME-type strings for reaching it. UserTable is the singleton BaseTable that supplies the
 * table name, projection, URIs and mapper. UserMapper writes a Member as ContentValues and
 * rebuilds one from a Cursor by column position. The order of columns in SQL_CREATE_ENTRIES,
 * ALL_COLUMN_NAMES and fromCursor must stay the same.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.enums.CommunityRole;
import com.quaneto.orm.feed.Member;
import com.quaneto.utils.ItemList;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.StringUtils;

public class UserTable extends BaseTable<Member> {

    private static final UserTable INSTANCE = new UserTable();

    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BASE_DIR_CONTENT_TYPE, "user");
    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BASE_ITEM_CONTENT_TYPE, "user");
    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", "user", "entity");
    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", "user", "list");
    /**
     * Both URIs sit under BASE_CONTENT_URI with the segment user; getEntityUri adds an id segment
     * to the entity one.
     */
    public static final Uri ENTITY_URI = BASE_CONTENT_URI.buildUpon().appendPath("user").appendPath("entity").build();
    public static final Uri LIST_URI = BASE_CONTENT_URI.buildUpon().appendPath("user").appendPath("list").build();

    /**
     * The role is an INTEGER enum ordinal, invited is an INTEGER used as a 1/0 flag, and
     * organizations is TEXT. _id is a TEXT primary key supplied by the Member objects.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE user (" +
                    "_id TEXT PRIMARY KEY," +
                    UserColumns.COLUMN_NAME_NAME + " TEXT," +
                    UserColumns.COLUMN_NAME_JOB + " TEXT," +
                    UserColumns.COLUMN_NAME_ROLE + " INTEGER," +
                    UserColumns.COLUMN_NAME_ORGANIZATION_NAME + " TEXT," +
                    UserColumns.COLUMN_NAME_AVATAR + " TEXT," +
                    UserColumns.COLUMN_NAME_ORGANIZATIONS + " TEXT," +
                    UserColumns.COLUMN_NAME_INVITED + " INTEGER)";

    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS user";

    private UserTable() {}

    public static UserTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String id) {
        // For id u1 the result is .../user/entity/u1; appendPath encodes the segment, so the id
        // stays one path segment.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseMapper<Member> getMapper() {
        return UserMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        return UserColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return UserColumns.TABLE_NAME;
    }

    @Instrumented
    public static class UserMapper extends BaseMapper<Member> {

        private static final UserMapper INSTANCE = new UserMapper();

        /**
         * fromCursor calls this factory, so each row read gives a new Member.
         */
        public Member createEntity() {
            return new Member();
        }

        @Override
        public ContentValues toContentValues(Member user) {
            ContentValues values = new ContentValues();
            values.put("_id", user.id);
            values.put(UserColumns.COLUMN_NAME_NAME, user.getName());
            values.put(UserColumns.COLUMN_NAME_JOB, user.getJobTitle());
            // A null role is written as 0, the ordinal of the first CommunityRole constant, so it
            // reads back as that constant rather than null. Stored ordinals tie saved rows to the
            // current order of the CommunityRole constants.
            values.put(UserColumns.COLUMN_NAME_ROLE, user.getRole() == null ? 0 : user.getRole().ordinal());
            values.put(UserColumns.COLUMN_NAME_ORGANIZATION_NAME, user.getOrganizationName());
            values.put(UserColumns.COLUMN_NAME_AVATAR, user.getAvatar());
            // Organizations are written as the text JsonUtils.gson.toJson produces and read back
            // as ItemList in fromCursor.
            values.put(UserColumns.COLUMN_NAME_ORGANIZATIONS, JsonUtils.gson.toJson(user.getOrganizations()));
            // The boolean is stored as 1 or 0, because the column is a plain INTEGER.
            values.put(UserColumns.COLUMN_NAME_INVITED, user.isInvited() ? 1 : 0);
            return values;
        }

        @Override
        public Member fromCursor(Cursor cursor) {
            // Reads by position, index 0 for _id through 7 for invited, so the cursor must come
            // from the ALL_COLUMN_NAMES projection or use the same column order.
            final Member user = createEntity();
            user.id = cursor.getString(0);
            user.setName(cursor.getString(1));
            user.setJobTitle(cursor.getString(2));
            // The stored ordinal indexes CommunityRole.values() directly; a number outside the
            // enum's range throws ArrayIndexOutOfBoundsException.
            user.setRole(CommunityRole.values()[cursor.getInt(3)]);
            user.setOrganizationName(cursor.getString(4));
            user.setAvatar(cursor.getString(5));
            user.setOrganizations(JsonUtils.gson.fromJson(cursor.getString(6), ItemList.class));
            // Only exactly 1 reads back as true; 0 or any other integer gives false.
            user.setInvited(cursor.getInt(7) == 1);
            return user;
        }

    }

    /**
     * Column names for the user table; BaseColumns supplies _ID, equal to the _id string used
     * literally in the schema and mapper.
     */
    public static class UserColumns implements BaseColumns {

        public static final String TABLE_NAME               = "user";
        public static final String COLUMN_NAME_NAME               = "name";
        public static final String COLUMN_NAME_JOB                = "job";
        public static final String COLUMN_NAME_ROLE               = "role";
        public static final String COLUMN_NAME_ORGANIZATION_NAME  = "organization_name";
        public static final String COLUMN_NAME_AVATAR             = "avatar";
        public static final String COLUMN_NAME_ORGANIZATIONS      = "organizations";
        public static final String COLUMN_NAME_INVITED            = "invited";

        /**
         * getAllColumnNames returns this array as the projection, and fromCursor's indexes 0 to 7
         * follow its order.
         */
        public static final String[] ALL_COLUMN_NAMES = new String[] {
                "_id",
                COLUMN_NAME_NAME,
                COLUMN_NAME_JOB,
                COLUMN_NAME_ROLE,
                COLUMN_NAME_ORGANIZATION_NAME,
                COLUMN_NAME_AVATAR,
                COLUMN_NAME_ORGANIZATIONS,
                COLUMN_NAME_INVITED
        };

    }

}
