/*
 * Maps organization records between an Android SQLite table and Organization objects, and exposes
 * the table's content URIs and MIME types. A single shared OrganizationTable instance supplies the
 * table name, the column list, the URIs and the mapper to BaseTable. EntityMapper turns an
 * Organization into ContentValues for writes and turns a cursor row back into an Organization for
 * reads. Plain strings are stored as they are. Nested objects and arrays are stored as Gson JSON
 * text and parsed back to their own classes on read.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.attachment.Attachment;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.Address2;
import com.quaneto.orm.model.BroadcastTemplate;
import com.quaneto.orm.model.TrainingLevels;
import com.quaneto.permission.PermissionNode;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.StringUtils;

public class OrganizationTable extends BaseTable<Organization> {

    // language=SQLITE
    public static final String SQL_CREATE_ENTRIES = "CREATE TABLE " +
            Columns.TABLE_NAME + " (" +
            Columns._ID + " TEXT PRIMARY KEY," +
            Columns.COLUMN_NAME_NAME + " TEXT," +
            Columns.COLUMN_NAME_INDUSTRY + " TEXT," +
            Columns.COLUMN_NAME_LINE_OF_BUSINESS + " TEXT," +
            Columns.COLUMN_NAME_BUSINESS_INTEREST + " TEXT," +
            Columns.COLUMN_NAME_LOGO + " TEXT," +
            Columns.COLUMN_NAME_COVER + " TEXT," +
            Columns.COLUMN_NAME_LOCATION + " TEXT," +
            Columns.COLUMN_NAME_USERS_COUNT + " INTEGER," +
            Columns.COLUMN_NAME_WEBSITE + " TEXT," +
            Columns.COLUMN_NAME_ATTACHMENTS + " TEXT," +
            Columns.COLUMN_NAME_EMAIL + " TEXT," +
            Columns.COLUMN_NAME_PHONE + " TEXT," +
            Columns.COLUMT_NAME_BUSINESS_TAGS + " TEXT," +
            Columns.COLUMN_NAME_FAX + " TEXT," +
            Columns.COLUMN_NAME_PERMISSION + " TEXT," +
            Columns.COLUMN_NAME_UI_ACTIONS + " TEXT," +
            Columns.COLUMN_NAME_PARENT_ID + " TEXT," +
            Columns.COLUMN_NAME_DONATE + " TEXT," +
            Columns.COLUMN_NAME_TRAINING_CATEGORY + " TEXT)";
    // language=SQLITE
    public static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " +
            Columns.TABLE_NAME;
    /**
     * The MIME types and provider paths all use the table name, so renaming TABLE_NAME moves every
     * one of them together with the SQL.
     */
    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BASE_DIR_CONTENT_TYPE, Columns.TABLE_NAME);
    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BASE_ITEM_CONTENT_TYPE, Columns.TABLE_NAME);
    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", Columns.TABLE_NAME, "entity");
    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", Columns.TABLE_NAME, "list");
    /**
     * Both base URIs are the shared content URI plus "organization", then "entity" or "list".
     * Single rows get a further id segment from getEntityUri.
     */
    public static final Uri ENTITY_URI = BASE_CONTENT_URI
            .buildUpon()
            .appendPath(Columns.TABLE_NAME)
            .appendPath("entity")
            .build();
    public static final Uri LIST_URI = BASE_CONTENT_URI
            .buildUpon()
            .appendPath(Columns.TABLE_NAME)
            .appendPath("list")
            .build();

    /**
     * Created eagerly when the class loads. The private constructor below keeps this the only
     * instance.
     */
    private static final OrganizationTable INSTANCE = new OrganizationTable();

    private OrganizationTable() {
    }

    public static OrganizationTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(final String id) {
        // The id becomes the last path segment; for example, id "abc" gives a URI ending in
        // organization/entity/abc.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseMapper<Organization> getMapper() {
        // Returns the one shared mapper, so every read and write of this table uses the same
        // column-to-field mapping.
        return EntityMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        return OrganizationTable.Columns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return OrganizationTable.Columns.TABLE_NAME;
    }

    /**
     * _ID comes from BaseTable.Columns and is the TEXT primary key in SQL_CREATE_ENTRIES.
     */
    public static class Columns implements BaseTable.Columns {
        public static final String TABLE_NAME = "organization";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_INDUSTRY = "industry";
        public static final String COLUMN_NAME_LINE_OF_BUSINESS = "lineOfBusiness";
        public static final String COLUMN_NAME_LOGO = "logo";
        public static final String COLUMN_NAME_COVER = "coverImage";
        public static final String COLUMN_NAME_LOCATION = "location";
        /**
         * Declared INTEGER in the schema, although toContentValues writes the count as JSON text.
         */
        public static final String COLUMN_NAME_USERS_COUNT = "users_count";
        public static final String COLUMN_NAME_WEBSITE = "webPageUrl";
        public static final String COLUMN_NAME_ATTACHMENTS = "attachments";
        public static final String COLUMN_NAME_BUSINESS_INTEREST = "businessInterest";
        public static final String COLUMN_NAME_EMAIL = "email";
        public static final String COLUMN_NAME_PHONE = "phone";
        /**
         * The string value, not the constant's name, must match the column in existing databases;
         * the CREATE statement and both mapper methods all use this constant.
         */
        public static final String COLUMT_NAME_BUSINESS_TAGS = "business_tags";
        public static final String COLUMN_NAME_FAX = "fax";
        public static final String COLUMN_NAME_PERMISSION = "permission";
        public static final String COLUMN_NAME_UI_ACTIONS = "uiActions";
        public static final String COLUMN_NAME_PARENT_ID = "parent_id";
        public static final String COLUMN_NAME_DONATE = "donate";
        /**
         * SQLite compares column names case-insensitively, so the mixed case here has no effect on
         * lookups.
         */
        public static final String COLUMN_NAME_TRAINING_CATEGORY = "TrainingCategory";

        /**
         * The projection is in a different order from the CREATE statement, which is fine because
         * fromCursor looks up each column by name rather than by position.
         */
        public static final String[] ALL_COLUMN_NAMES = new String[]{_ID,
                COLUMN_NAME_NAME, COLUMN_NAME_INDUSTRY, COLUMN_NAME_LINE_OF_BUSINESS,
                COLUMN_NAME_LOGO, COLUMN_NAME_COVER, COLUMN_NAME_LOCATION, COLUMN_NAME_USERS_COUNT,
                COLUMN_NAME_WEBSITE, COLUMN_NAME_ATTACHMENTS, COLUMN_NAME_BUSINESS_INTEREST, COLUMN_NAME_EMAIL,
                COLUMN_NAME_PHONE, COLUMT_NAME_BUSINESS_TAGS, COLUMN_NAME_FAX, COLUMN_NAME_PERMISSION,
                COLUMN_NAME_UI_ACTIONS, COLUMN_NAME_PARENT_ID, COLUMN_NAME_DONATE, COLUMN_NAME_TRAINING_CATEGORY};
    }

    @Instrumented
    public static class EntityMapper extends BaseMapper<Organization> {
        /**
         * Stateless, so one instance is shared by all callers of getMapper.
         */
        private static final EntityMapper INSTANCE = new EntityMapper();

        /**
         * fromCursor gets its starting object from this method.
         */
        public Organization newEntity() {
            return new Organization();
        }

        @Override
        public ContentValues toContentValues(final Organization entity) {
            // Each JSON column is written with this shared Gson instance and read back with the
            // same one in fromCursor, so both directions use one configuration.
            Gson gson = JsonUtils.gson;
            ContentValues values = new ContentValues();
            // The id is written without change and becomes the row's primary key.
            values.put(Columns._ID, entity.id);
            values.put(Columns.COLUMN_NAME_NAME, entity.getName());
            values.put(Columns.COLUMN_NAME_INDUSTRY, entity.getIndustry());
            values.put(Columns.COLUMN_NAME_LINE_OF_BUSINESS, entity.getLineOfBusiness());
            values.put(Columns.COLUMN_NAME_LOGO, entity.getLogo());
            values.put(Columns.COLUMN_NAME_COVER, entity.getCover());
            // Gson turns a null value into the text "null", and fromJson later parses that text
            // back to null. A missing location therefore survives the round trip as null.
            values.put(Columns.COLUMN_NAME_LOCATION, gson.toJson(entity.getLocation()));
            // Gson renders the count as plain JSON text, so 42 becomes "42". The INTEGER affinity
            // of the column stores that as the number 42, and fromCursor reads it with getInt.
            values.put(Columns.COLUMN_NAME_USERS_COUNT, gson.toJson(entity.getUsers()));
            values.put(Columns.COLUMN_NAME_ATTACHMENTS, gson.toJson(entity.getAttachments()));
            values.put(Columns.COLUMN_NAME_WEBSITE, entity.getWebsiteUrl());
            values.put(Columns.COLUMN_NAME_BUSINESS_INTEREST, entity.getBusinessInterest());
            values.put(Columns.COLUMN_NAME_EMAIL, entity.getEmail());
            values.put(Columns.COLUMN_NAME_PHONE, entity.getPhone());
            // Tags are stored as one JSON array string, for example ["a","b"], and are parsed back
            // as String[] on read.
            values.put(Columns.COLUMT_NAME_BUSINESS_TAGS, gson.toJson(entity.getBusinessTags()));
            values.put(Columns.COLUMN_NAME_FAX, entity.getFax());
            values.put(Columns.COLUMN_NAME_PERMISSION, gson.toJson(entity.getPermissions()));
            values.put(Columns.COLUMN_NAME_UI_ACTIONS, gson.toJson(entity.getUiActions()));
            values.put(Columns.COLUMN_NAME_PARENT_ID, entity.getParentId());
            values.put(Columns.COLUMN_NAME_DONATE, gson.toJson(entity.getDonationMetaData()));
            values.put(Columns.COLUMN_NAME_TRAINING_CATEGORY,gson.toJson(entity.getTrainingCategory()));
            return values;
        }

        /**
         * Reads only the row the cursor is currently on, so the caller must position the cursor
         * first. Each column index is found by name, so any projection that includes these columns
         * works.
         */
        @Override
        public Organization fromCursor(final Cursor cursor) {
            Gson gson = JsonUtils.gson;
            Organization entity = newEntity();
            entity.id = cursor.getString(cursor.getColumnIndex(Columns._ID));
            entity.setName(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_NAME)));
            entity.setIndustry(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_INDUSTRY)));
            entity.setLineOfBusiness(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_LINE_OF_BUSINESS)));
            entity.setLogo(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_LOGO)));
            entity.setCover(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_COVER)));
            // Each JSON column is parsed with the concrete class that toContentValues serialized.
            // A null cell or the text "null" yields a null field.
            entity.setLocation(gson.fromJson(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_LOCATION)), Address2.class));
            entity.setUsers(cursor.getInt(cursor.getColumnIndex(Columns.COLUMN_NAME_USERS_COUNT)));
            entity.setBusinessInterest(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_BUSINESS_INTEREST)));
            entity.setWebsiteUrl(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_WEBSITE)));
            // Attachments are read back as an array, which matches the JSON array text written by
            // toContentValues.
            entity.setAttachments(gson.fromJson(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_ATTACHMENTS)), Attachment[].class));
            entity.setEmail(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_EMAIL)));
            entity.setPhone(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_PHONE)));
            entity.setBusinessTags(gson.fromJson(cursor.getString(cursor.getColumnIndex(Columns.COLUMT_NAME_BUSINESS_TAGS)), String[].class));
            entity.setFax(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_FAX)));
            // The permission and uiActions columns are both parsed as PermissionNode, in the same
            // way that both were serialized from their getters.
            entity.setPermissions(gson.fromJson(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_PERMISSION)), PermissionNode.class));
            entity.setUiActions(gson.fromJson(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_UI_ACTIONS)), PermissionNode.class));
            entity.setParentId(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_PARENT_ID)));
            // The donate column holds the donation metadata serialized as BroadcastTemplate.
            entity.setDonationMetaData(gson.fromJson(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_DONATE)), BroadcastTemplate.class));
            // The training category is parsed from the mixed-case TrainingCategory column as
            // TrainingLevels.
            entity.setTrainingCategory(gson.fromJson(cursor.getString(cursor.getColumnIndex(Columns.COLUMN_NAME_TRAINING_CATEGORY)), TrainingLevels.class));
            return entity;
        }
    }
}
