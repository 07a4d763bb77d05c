/*
 * Stores communities in a local SQLite table keyed by the community id and names the content URIs
 * and MIME types for it. The singleton table exposes its mapper, column list and URIs through the
 * BaseTable overrides. The mapper flattens a community into one row: scalars go into plain
 * columns, enums into ordinals, dates into epoch milliseconds with -1 for null, and nested objects
 * such as members, posts, location, permissions and the organization into Gson JSON text;
 * fromCursor reverses each step by position. A change to any field must therefore be made in the
 * CREATE statement, the column list and both mapper methods together.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.attachment.Attachment;
import com.quaneto.enums.CommunityRole;
import com.quaneto.enums.Visibility;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.Address2;
import com.quaneto.permission.PermissionNode;
import com.quaneto.utils.ItemList;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.joda.time.DateTime;

public class CommunityTable extends BaseTable<Community> {
    /**
     * Sole instance; the private constructor keeps any other from being made.
     */
    private static final CommunityTable INSTANCE = new CommunityTable();

    /**
     * _id is TEXT and the primary key, so it holds the community's own id rather than a generated
     * number, and a second row with the same id breaks the key.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + CommunityColumns.TABLE_NAME + " (" +
                    "_id TEXT PRIMARY KEY," +
                    CommunityColumns.COLUMN_NAME_NAME + " TEXT," +
                    CommunityColumns.COLUMN_NAME_DESCRIPTION + " TEXT," +
                    CommunityColumns.COLUMN_NAME_ACCESS_TYPE + " INTEGER," +
                    CommunityColumns.COLUMN_NAME_AVATAR + " TEXT," +
                    CommunityColumns.COLUMN_NAME_DATE + " INTEGER," +
                    CommunityColumns.COLUMN_NAME_SINCE + " INTEGER," +
                    CommunityColumns.COLUMN_NAME_MEMBERS + " TEXT," +
                    CommunityColumns.COLUMN_NAME_ACTIVE_MEMBERS_COUNT + " INTEGER," +
                    CommunityColumns.COLUMN_NAME_POSTS + " TEXT," +
                    CommunityColumns.COLUMN_NAME_EVENTS + " TEXT," +
                    CommunityColumns.COLUMN_NAME_ROLE + " INTEGER," +
                    CommunityColumns.COLUMN_NAME_ATTACHMENTS + " TEXT," +
                    CommunityColumns.COLUMN_NAME_LINKS + " TEXT," +
                    CommunityColumns.COLUMN_NAME_LOCATION + " TEXT," +
                    CommunityColumns.COLUMN_NAME_EMAIL + " TEXT," +
                    CommunityColumns.COLUMN_NAME_ENABLE_EMAIL + " INTEGER," +
                    CommunityColumns.COLUMN_NAME_PERMISSION + " TEXT," +
                    CommunityColumns.COLUMN_NAME_UI_ACTIONS + " TEXT," +
                    CommunityColumns.COLUMN_NAME_ORGANIZATION + " TEXT," +
                    CommunityColumns.COLUMN_NAME_COVER + " TEXT," +
                    CommunityColumns.COLUMN_NAME_ACCESS_TYPE_TRANSITIONS + " TEXT" +
                    ")";

    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + CommunityColumns.TABLE_NAME;

    /**
     * MIME types for a set of rows and for one row, built from the base types and the table name.
     */
    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/",
            BaseTable.BASE_DIR_CONTENT_TYPE, CommunityColumns.TABLE_NAME);

    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/",
            BaseTable.BASE_ITEM_CONTENT_TYPE, CommunityColumns.TABLE_NAME);

    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/",
            CommunityColumns.TABLE_NAME, "entity");
    public static final String LIST_PATH = StringUtils.joinNonEmpty("/",
            CommunityColumns.TABLE_NAME, "list");

    /**
     * Fixed base URIs: BASE_CONTENT_URI followed by community/entity or community/list.
     */
    public static final Uri ENTITY_URI = BaseTable.BASE_CONTENT_URI.buildUpon()
            .appendPath(CommunityColumns.TABLE_NAME).appendPath("entity").build();
    public static final Uri LIST_URI = BaseTable.BASE_CONTENT_URI.buildUpon()
            .appendPath(CommunityColumns.TABLE_NAME).appendPath("list").build();

    private CommunityTable() {
    }

    public static CommunityTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String id) {
        // Builds a new URI from ENTITY_URI without changing it; appendPath encodes the id as one
        // segment, so id c1 gives .../community/entity/c1.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseMapper<Community> getMapper() {
        return CommunityMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        return CommunityColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return CommunityColumns.TABLE_NAME;
    }

    /**
     * Converter between a Community and one row; it has no instance fields and is reached through
     * the shared INSTANCE.
     */
    @Instrumented
    public static class CommunityMapper extends BaseMapper<Community> {
        private static final CommunityMapper INSTANCE = new CommunityMapper();

        public Community newEntity() {
            return new Community();
        }

        /**
         * Writes all 22 columns, including _id from the entity's id field, since the key here is
         * not generated by SQLite.
         */
        @Override
        public ContentValues toContentValues(Community entity) {
            ContentValues values = new ContentValues();
            values.put("_id", entity.id);
            values.put(CommunityColumns.COLUMN_NAME_NAME, entity.getName());
            values.put(CommunityColumns.COLUMN_NAME_DESCRIPTION, entity.getDescription());
            // A null access type is stored as 0, which fromCursor reads back as the first
            // Visibility constant, not as null.
            values.put(CommunityColumns.COLUMN_NAME_ACCESS_TYPE, entity.getAccessType() == null ? 0 : entity.getAccessType().ordinal());
            values.put(CommunityColumns.COLUMN_NAME_AVATAR, entity.getAvatar());
            // Stores epoch milliseconds from getTime and -1 for a missing date; fromCursor maps
            // any negative value back to null, so -1 round-trips to null.
            values.put(CommunityColumns.COLUMN_NAME_DATE, entity.getDate() == null ? -1L : entity.getDate().getTime());
            values.put(CommunityColumns.COLUMN_NAME_SINCE, entity.getSinceDate() == null ? -1L : entity.getSinceDate().getTime());
            // Nested objects are stored as Gson JSON text; a null object is written as the text
            // null, which Gson parses back to null.
            values.put(CommunityColumns.COLUMN_NAME_MEMBERS, JsonUtils.gson.toJson(entity.getMembers()));
            // The member count is stored in the active_members_count column and restored through
            // setActiveMembersCount.
            values.put(CommunityColumns.COLUMN_NAME_ACTIVE_MEMBERS_COUNT, entity.getMemberCount());
            values.put(CommunityColumns.COLUMN_NAME_POSTS, JsonUtils.gson.toJson(entity.getPosts()));
            values.put(CommunityColumns.COLUMN_NAME_EVENTS, JsonUtils.gson.toJson(entity.getEvents()));
            // A null role is stored as 0, which reads back as CommunityRole's first constant.
            values.put(CommunityColumns.COLUMN_NAME_ROLE, entity.getRole() != null ? entity.getRole().ordinal() : 0);
            values.put(CommunityColumns.COLUMN_NAME_LOCATION, JsonUtils.gson.toJson(entity.getLocation()));
            values.put(CommunityColumns.COLUMN_NAME_ATTACHMENTS, JsonUtils.gson.toJson(entity.getAttachments()));
            values.put(CommunityColumns.COLUMN_NAME_LINKS, JsonUtils.gson.toJson(entity.getLinks()));
            values.put(CommunityColumns.COLUMN_NAME_EMAIL, entity.getEmail());
            // Stored as 1 or 0; fromCursor treats only 1 as enabled.
            values.put(CommunityColumns.COLUMN_NAME_ENABLE_EMAIL, entity.isEmailEnabled() ? 1 : 0);
            // Written from getPermissionNode and read back through setPermissions as a
            // PermissionNode.
            values.put(CommunityColumns.COLUMN_NAME_PERMISSION, JsonUtils.gson.toJson(entity.getPermissionNode()));
            values.put(CommunityColumns.COLUMN_NAME_UI_ACTIONS, JsonUtils.gson.toJson(entity.getUiActions()));
            // The whole organization is embedded as JSON in this row rather than referenced by id,
            // so the row keeps the organization as it was when written.
            values.put(CommunityColumns.COLUMN_NAME_ORGANIZATION, JsonUtils.gson.toJson(entity.getOrganization()));
            values.put(CommunityColumns.COLUMN_NAME_COVER, JsonUtils.gson.toJson(entity.getCover()));
            values.put(CommunityColumns.COLUMN_NAME_ACCESS_TYPE_TRANSITIONS, JsonUtils.gson.toJson(entity.getAccessTypeTransitions()));
            return values;
        }

        // Column indices follow ALL_COLUMN_NAMES, not the order of the CREATE statement.
        @Override
        public Community fromCursor(Cursor cursor) {
            // Assumes the cursor was queried with ALL_COLUMN_NAMES as its projection, since every
            // value is read by a fixed index.
            Community entity = newEntity();
            // _id holds the community id as written by toContentValues.
            entity.id = cursor.getString(0);
            entity.setName(cursor.getString(1));
            entity.setDescription(cursor.getString(2));
            // Ordinal lookup: a stored value past the end of Visibility's constants throws
            // ArrayIndexOutOfBoundsException, and reordering the constants changes what stored
            // rows mean.
            entity.setAccessType(Visibility.values()[cursor.getInt(3)]);
            entity.setAvatar(cursor.getString(4));
            // getLong reads the stored milliseconds; -1 from a missing date becomes null, and any
            // non-negative value becomes a DateTime at that instant, so 0 gives the epoch start.
            long dateMillis = cursor.getLong(5);
            entity.setDate(dateMillis < 0 ? null : new DateTime(dateMillis));
            long sinceMillis = cursor.getLong(6);
            entity.setSince(sinceMillis < 0 ? null : new DateTime(sinceMillis));
            // JSON columns are parsed into the classes named here; a column holding the text null
            // yields null.
            entity.setMembers(JsonUtils.gson.fromJson(cursor.getString(7), Community.Members.class));
            entity.setActiveMembersCount(cursor.getInt(8));
            entity.setPosts(JsonUtils.gson.fromJson(cursor.getString(9), ItemList.class));
            entity.setEvents(JsonUtils.gson.fromJson(cursor.getString(10), ItemList.class));
            // Same ordinal lookup as the access type, against CommunityRole.
            entity.setRole(CommunityRole.values()[cursor.getInt(11)]);
            entity.setLocation(JsonUtils.gson.fromJson(cursor.getString(12), Address2.class));
            // Arrays round-trip through JSON arrays; an empty array stays empty rather than
            // becoming null.
            entity.setAttachments(JsonUtils.gson.fromJson(cursor.getString(13), Attachment[].class));
            entity.setLinks(JsonUtils.gson.fromJson(cursor.getString(14), String[].class));
            entity.setEmail(cursor.getString(15));
            // Any value other than 1 reads as disabled.
            entity.setEmailEnabled(cursor.getInt(16) == 1);
            entity.setPermissions(JsonUtils.gson.fromJson(cursor.getString(17), PermissionNode.class));
            // UI actions are also parsed as a PermissionNode.
            entity.setUiActions(JsonUtils.gson.fromJson(cursor.getString(18), PermissionNode.class));
            entity.setOrganization(JsonUtils.gson.fromJson(cursor.getString(19), Organization.class));
            entity.setCover(JsonUtils.gson.fromJson(cursor.getString(20), Attachment.class));
            // The TypeToken keeps the list's element type, which a class literal would erase.
            // Without it, Gson would build maps instead of Visibility constants.
            Type type = new TypeToken<ArrayList<com.quaneto.orm.model.Visibility>>(){}.getType();
            entity.setAccessTypeTransitions(JsonUtils.gson.fromJson(cursor.getString(21), type));
            return entity;
        }
    }

    /**
     * Column names for the table; of the constants declared here, code outside this package sees
     * only TABLE_NAME, COLUMN_NAME_NAME and ALL_COLUMN_NAMES.
     */
    public static class CommunityColumns implements Columns {
        public static final String TABLE_NAME = "community";
        public static final String COLUMN_NAME_NAME = "name";
        static final String COLUMN_NAME_DESCRIPTION = "description";
        static final String COLUMN_NAME_ACCESS_TYPE = "access_type";
        static final String COLUMN_NAME_AVATAR = "avatar";
        static final String COLUMN_NAME_SINCE = "_since";
        static final String COLUMN_NAME_DATE = "_date";
        static final String COLUMN_NAME_MEMBERS = "members";
        static final String COLUMN_NAME_ACTIVE_MEMBERS_COUNT = "active_members_count";
        static final String COLUMN_NAME_POSTS = "posts";
        static final String COLUMN_NAME_ROLE = "role";
        static final String COLUMN_NAME_LOCATION = "location";
        static final String COLUMN_NAME_EVENTS = "events";
        static final String COLUMN_NAME_ATTACHMENTS = "attachments";
        static final String COLUMN_NAME_LINKS = "links";
        static final String COLUMN_NAME_EMAIL = "email";
        static final String COLUMN_NAME_ENABLE_EMAIL = "enable_email";
        static final String COLUMN_NAME_PERMISSION = "permission";
        static final String COLUMN_NAME_UI_ACTIONS = "uiActions";
        static final String COLUMN_NAME_ORGANIZATION = "organization";
        static final String COLUMN_NAME_COVER = "cover";
        static final String COLUMN_NAME_ACCESS_TYPE_TRANSITIONS = "access_type_transitions";
        /**
         * The projection that fromCursor's indices follow, from _id at 0 through
         * access_type_transitions at 21.
         */
        public static final String[] ALL_COLUMN_NAMES = {
                "_id",
                COLUMN_NAME_NAME,
                COLUMN_NAME_DESCRIPTION,
                COLUMN_NAME_ACCESS_TYPE,
                COLUMN_NAME_AVATAR,
                COLUMN_NAME_DATE,
                COLUMN_NAME_SINCE,
                COLUMN_NAME_MEMBERS,
                COLUMN_NAME_ACTIVE_MEMBERS_COUNT,
                COLUMN_NAME_POSTS,
                COLUMN_NAME_EVENTS,
                COLUMN_NAME_ROLE,
                COLUMN_NAME_LOCATION,
                COLUMN_NAME_ATTACHMENTS,
                COLUMN_NAME_LINKS,
                COLUMN_NAME_EMAIL,
                COLUMN_NAME_ENABLE_EMAIL,
                COLUMN_NAME_PERMISSION,
                COLUMN_NAME_UI_ACTIONS,
                COLUMN_NAME_ORGANIZATION,
                COLUMN_NAME_COVER,
                COLUMN_NAME_ACCESS_TYPE_TRANSITIONS
        };
    }
}
