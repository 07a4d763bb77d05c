/*
 * Maps FeedItem2 objects to and from rows of a SQLite table and publishes that table's schema
 * strings, content URIs and MIME type strings. FeedItemTable is a singleton whose accessors give
 * the base class the table name, column list, URIs and the FeedItemMapper, which does the
 * conversion itself. Plain strings and counts are stored as they are, enums as their ordinals,
 * dates as epoch milliseconds, and nested objects or arrays as Gson JSON text. fromCursor reads
 * columns by position, so it depends on the cursor's columns arriving in ALL_COLUMN_NAMES order. A
 * new column has to be added to the CREATE statement, ALL_COLUMN_NAMES, toContentValues and the
 * matching index in fromCursor.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.quaneto.attachment.Attachment;
import com.quaneto.enums.FeedType;
import com.quaneto.enums.ShopCategory;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.Address2;
import com.quaneto.orm.model.PollOption;
import com.quaneto.orm.model.Visibility;
import com.quaneto.permission.PermissionNode;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.StringUtils;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * Feed item table.
 */
public class FeedItemTable extends BaseTable<FeedItem2> {

    /**
     * The _id column holds the entity id as text. INTEGER columns hold enum ordinals, 0/1 flags,
     * counts and epoch milliseconds. TEXT columns hold plain strings or Gson JSON. The order here
     * matches ALL_COLUMN_NAMES, so a SELECT * on this table returns columns at the same positions
     * that fromCursor's fixed indexes expect.
     */
    public static final String SQL_CREATE_ENTRIES = "CREATE TABLE " + FeedItemColumns.TABLE_NAME + " ("
            + "_id TEXT PRIMARY KEY,"
            + FeedItemColumns.COLUMN_NAME_NAME + " TEXT,"
            + FeedItemColumns.COLUMN_NAME_DETAILS + " TEXT,"
            + FeedItemColumns.COLUMN_NAME_CATEGORY + " INTEGER,"
            + FeedItemColumns.COLUMN_NAME_DONATIONS + " INTEGER,"
            + FeedItemColumns.COLUMN_NAME_AUTHOR + " TEXT,"
            + FeedItemColumns.COLUMN_NAME_COMMUNITY + " TEXT,"
            + FeedItemColumns.COLUMN_NAME_DATE + " INTEGER,"
            + FeedItemColumns.COLUMN_NAME_START_DATE + " INTEGER,"
            + FeedItemColumns.COLUMN_NAME_END_DATE + " INTEGER,"
            + FeedItemColumns.COLUMN_NAME_IMAGE + " TEXT,"
            + FeedItemColumns.COLUMN_NAME_TYPE + " INTEGER,"
            + FeedItemColumns.COLUMN_NAME_LOCATION + " TEXT,"
            + FeedItemColumns.COLUMN_NAME_EXTERNAL_URL + " TEXT,"
            + FeedItemColumns.COLUMN_NAME_METADATA + " TEXT,"
            + FeedItemColumns.COLUMN_NAME_ATTACHMENTS + " TEXT,"
            + FeedItemColumns.COLUMN_NAME_LINKS + " TEXT,"
            + FeedItemColumns.COLUMN_NAME_BENEFICIARIES + " INTEGER,"
            + FeedItemColumns.COLUMN_NAME_IS_DONATION_ALLOWED + " INTEGER,"
            + FeedItemColumns.COLUMN_NAME_ACCOUNT_NUMBER + " TEXT,"
            + FeedItemColumns.COLUMN_NAME_FEATURED + " INTEGER,"
            + FeedItemColumns.COLUMN_BLOCK_COMMENTS + " INTEGER,"
            + FeedItemColumns.COLUMN_NAME_ALL_DAY + " INTEGER,"
            + FeedItemColumns.COLUMN_NAME_TRAINING_CATEGORY + " INTEGER,"
            + FeedItemColumns.COLUMN_NAME_TRAINING_TYPE + " INTEGER,"
            + FeedItemColumns.COLUMN_ADDITIONAL_DATA + " TEXT,"
            + FeedItemColumns.COLUMN_MAIN_FILE_DESKTOP + " TEXT,"
            + FeedItemColumns.COLUMN_MAIN_FILE_MOBILE + " TEXT,"
            + FeedItemColumns.COLUMN_IS_PRIVATE + " INTEGER,"
            + FeedItemColumns.COLUMN_PUBLISH_AFTER_COMPLETION + " INTEGER,"
            + FeedItemColumns.COLUMN_OPTIONS + " TEXT,"
            + FeedItemColumns.COLUMN_VOTED_OPTION_ID + " TEXT,"
            + FeedItemColumns.COLUMN_COMMUNITY_NAME + " TEXT,"
            + FeedItemColumns.COLUMN_PERMISSION + " TEXT,"
            + FeedItemColumns.COLUMN_UI_ACTIONS + " TEXT,"
            + FeedItemColumns.COLUMN_POST_AS_ORGANIZATION + " INTEGER,"
            + FeedItemColumns.COLUMN_COVER + " TEXT,"
            + FeedItemColumns.COLUMN_ORGANIZATION + " TEXT,"
            + FeedItemColumns.COLUMN_NUM_OF_COMMENTS + " INTEGER,"
            + FeedItemColumns.COLUMN_IS_REPORTED + " INTEGER,"
            + FeedItemColumns.COLUMN_REPORTED_COMMENT_COUNT + " INTEGER,"
            + FeedItemColumns.COLUMN_ACCESS_TYPE_TRANSITIONS + " TEXT)";

    /**
     * Paired with SQL_CREATE_ENTRIES, so it can run before the schema is recreated even when the
     * table was never created.
     */
    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + FeedItemColumns.TABLE_NAME;

    /**
     * Singleton instance of the table.
     */
    private static final FeedItemTable INSTANCE = new FeedItemTable();

    /**
     * MIME type strings for a set of rows and for a single row, each formed from the base type and
     * the table name with "/" as the separator.
     */
    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BaseTable.BASE_DIR_CONTENT_TYPE,
            FeedItemColumns.TABLE_NAME);
    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BaseTable.BASE_ITEM_CONTENT_TYPE,
            FeedItemColumns.TABLE_NAME);
    /**
     * Relative paths built from the same segments that ENTITY_URI and LIST_URI append to
     * BASE_CONTENT_URI.
     */
    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", FeedItemColumns.TABLE_NAME, "entity");
    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", FeedItemColumns.TABLE_NAME, "list");
    /**
     * ENTITY_URI is only a prefix that getEntityUri extends with an item id, while LIST_URI is
     * returned as it is and addresses the whole table.
     */
    static final Uri ENTITY_URI = BaseTable.BASE_CONTENT_URI.buildUpon().appendPath(FeedItemColumns.TABLE_NAME).appendPath("entity").build();
    public static final Uri LIST_URI = BaseTable.BASE_CONTENT_URI.buildUpon().appendPath(FeedItemColumns.TABLE_NAME).appendPath("list").build();

    /**
     * Private, so INSTANCE, created once when the class is initialized, is the only instance, and
     * callers go through getInstance().
     */
    private FeedItemTable() {
    }

    /**
     * @return singleton instance of the table.
     */
    public static FeedItemTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String id) {
        // Builds a new Uri on each call and leaves the shared ENTITY_URI unchanged. For example,
        // id "abc" gives BASE_CONTENT_URI followed by /feed_item/entity/abc. appendPath
        // percent-encodes the id, so a "/" inside it does not add extra segments.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseMapper<FeedItem2> getMapper() {
        // FeedItemMapper has no per-call state, so this one shared instance serves every
        // conversion.
        return FeedItemMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        // Returns the shared array itself, so callers must not modify it. Its order defines the
        // column positions that fromCursor reads.
        return FeedItemTable.FeedItemColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return FeedItemColumns.TABLE_NAME;
    }

    /**
     * Contains all table columns.
     */
    public static class FeedItemColumns implements Columns {
        /**
         * The string values, not the constant names, are the column names SQLite stores. Changing
         * a value no longer matches tables that were created with the old name.
         */
        static final String TABLE_NAME = "feed_item";
        static final String COLUMN_NAME_NAME = "name";
        static final String COLUMN_NAME_DETAILS = "details";
        static final String COLUMN_NAME_DONATIONS = "donations";
        static final String COLUMN_NAME_CATEGORY = "category";
        static final String COLUMN_NAME_AUTHOR = "author";
        static final String COLUMN_NAME_COMMUNITY = "commmunity";
        static final String COLUMN_NAME_DATE = "_date";
        static final String COLUMN_NAME_START_DATE = "start_date";
        static final String COLUMN_NAME_END_DATE = "end_date";
        static final String COLUMN_NAME_IMAGE = "image";
        static final String COLUMN_NAME_TYPE = "type";
        static final String COLUMN_NAME_LOCATION = "location";
        static final String COLUMN_NAME_EXTERNAL_URL = "external_url";
        static final String COLUMN_NAME_METADATA = "metadata";
        static final String COLUMN_NAME_ATTACHMENTS = "attachments";
        static final String COLUMN_NAME_LINKS = "links";
        static final String COLUMN_NAME_BENEFICIARIES = "beneficiaries";
        static final String COLUMN_NAME_IS_DONATION_ALLOWED = "is_donation_allowed";
        static final String COLUMN_NAME_ACCOUNT_NUMBER = "_account_umber";
        static final String COLUMN_NAME_FEATURED = "featured";
        static final String COLUMN_BLOCK_COMMENTS = "blockComments";
        static final String COLUMN_NAME_ALL_DAY = "all_day";
        static final String COLUMN_NAME_TRAINING_CATEGORY = "trainingCategory";
        static final String COLUMN_NAME_TRAINING_TYPE = "trainingType";
        static final String COLUMN_ADDITIONAL_DATA = "additional_data";
        static final String COLUMN_MAIN_FILE_DESKTOP = "mainFileDesktop";
        static final String COLUMN_MAIN_FILE_MOBILE = "mainFileMobile";
        static final String COLUMN_IS_PRIVATE = "isPrivate";
        static final String COLUMN_PUBLISH_AFTER_COMPLETION = "publishAfterCompletion";
        static final String COLUMN_OPTIONS = "options";
        static final String COLUMN_VOTED_OPTION_ID = "votedOptionId";
        static final String COLUMN_COMMUNITY_NAME = "communityName";
        static final String COLUMN_PERMISSION = "permissions";
        static final String COLUMN_UI_ACTIONS = "uiActions";
        static final String COLUMN_POST_AS_ORGANIZATION = "postAsOrganization";
        static final String COLUMN_COVER = "cover";
        static final String COLUMN_ORGANIZATION = "organization";
        static final String COLUMN_NUM_OF_COMMENTS = "numOfComments";
        static final String COLUMN_IS_REPORTED = "isReported";
        static final String COLUMN_REPORTED_COMMENT_COUNT = "reportedCommentCount";
        static final String COLUMN_ACCESS_TYPE_TRANSITIONS = "access_type_transitions";

        /**
         * Index i in this array is the cursor index fromCursor reads. For example,
         * COLUMN_NAME_CATEGORY sits at 3 and COLUMN_ACCESS_TYPE_TRANSITIONS at 41. New names
         * therefore belong at the end, so existing indexes keep their meaning.
         */
        public static final String[] ALL_COLUMN_NAMES = {
                "_id",
                COLUMN_NAME_NAME,
                COLUMN_NAME_DETAILS,
                COLUMN_NAME_CATEGORY,
                COLUMN_NAME_DONATIONS,
                COLUMN_NAME_AUTHOR,
                COLUMN_NAME_COMMUNITY,
                COLUMN_NAME_DATE,
                COLUMN_NAME_START_DATE,
                COLUMN_NAME_END_DATE,
                COLUMN_NAME_IMAGE,
                COLUMN_NAME_TYPE,
                COLUMN_NAME_LOCATION,
                COLUMN_NAME_EXTERNAL_URL,
                COLUMN_NAME_METADATA,
                COLUMN_NAME_ATTACHMENTS,
                COLUMN_NAME_LINKS,
                COLUMN_NAME_BENEFICIARIES,
                COLUMN_NAME_IS_DONATION_ALLOWED,
                COLUMN_NAME_ACCOUNT_NUMBER,
                COLUMN_NAME_FEATURED,
                COLUMN_BLOCK_COMMENTS,
                COLUMN_NAME_ALL_DAY,
                COLUMN_NAME_TRAINING_CATEGORY,
                COLUMN_NAME_TRAINING_TYPE,
                COLUMN_ADDITIONAL_DATA,
                COLUMN_MAIN_FILE_DESKTOP,
                COLUMN_MAIN_FILE_MOBILE,
                COLUMN_IS_PRIVATE,
                COLUMN_PUBLISH_AFTER_COMPLETION,
                COLUMN_OPTIONS,
                COLUMN_VOTED_OPTION_ID,
                COLUMN_COMMUNITY_NAME,
                COLUMN_PERMISSION,
                COLUMN_UI_ACTIONS,
                COLUMN_POST_AS_ORGANIZATION,
                COLUMN_COVER,
                COLUMN_ORGANIZATION,
                COLUMN_NUM_OF_COMMENTS,
                COLUMN_IS_REPORTED,
                COLUMN_REPORTED_COMMENT_COUNT,
                COLUMN_ACCESS_TYPE_TRANSITIONS
        };
    }

    /**
     * Database mapper for feed items.
     */
    public static class FeedItemMapper extends BaseMapper<FeedItem2> {
        /**
         * Single shared mapper, handed out by FeedItemTable.getMapper.
         */
        private static final FeedItemMapper INSTANCE = new FeedItemMapper();


        /**
         * Creates the empty FeedItem2 that fromCursor then fills field by field.
         */
        public FeedItem2 newEntity() {
            return new FeedItem2();
        }

        /**
         * Builds one row for an insert or update. Values are keyed by column name, so the order of
         * the puts does not matter. Nullable category and type are written as ordinal 0, nullable
         * dates as -1, most flags as 1 or 0, and nested values as Gson JSON.
         */
        @Override
        public ContentValues toContentValues(FeedItem2 entity) {
            ContentValues values = new ContentValues();
            values.put("_id", entity.id);
            values.put(FeedItemColumns.COLUMN_NAME_NAME, entity.getName());
            values.put(FeedItemColumns.COLUMN_NAME_DETAILS, entity.getDescription());
            // A null category is stored as 0, so it reads back as the first ShopCategory constant
            // rather than null; type below works the same way with FeedType. Because ordinals are
            // stored, reordering or inserting constants in either enum changes the meaning of rows
            // already saved.
            values.put(FeedItemColumns.COLUMN_NAME_CATEGORY, entity.getCategory() == null ? 0 : entity.getCategory().ordinal());
            values.put(FeedItemColumns.COLUMN_NAME_DONATIONS, entity.getDonations());
            // Gson writes a null value as the JSON literal null, and fromJson turns that back into
            // null, so absent nested values round-trip.
            values.put(FeedItemColumns.COLUMN_NAME_AUTHOR, JsonUtils.gson.toJson(entity.getAuthor()));
            values.put(FeedItemColumns.COLUMN_NAME_COMMUNITY, entity.getCommunityId());
            // -1 marks a missing date, and fromCursor maps any negative value back to null.
            values.put(FeedItemColumns.COLUMN_NAME_DATE, entity.getDate() == null ? -1 : entity.getDate().getMillis());
            values.put(FeedItemColumns.COLUMN_NAME_START_DATE, entity.getStartDate() == null ? -1 : entity.getStartDate().getMillis());
            values.put(FeedItemColumns.COLUMN_NAME_END_DATE, entity.getEndDate() == null ? -1 : entity.getEndDate().getMillis());
            values.put(FeedItemColumns.COLUMN_NAME_IMAGE, entity.getImage());
            values.put(FeedItemColumns.COLUMN_NAME_TYPE, entity.getType() == null ? 0 : entity.getType().ordinal());
            values.put(FeedItemColumns.COLUMN_NAME_LOCATION, JsonUtils.gson.toJson(entity.getLocation()));
            values.put(FeedItemColumns.COLUMN_NAME_EXTERNAL_URL, entity.getExternalUrl());
            values.put(FeedItemColumns.COLUMN_NAME_METADATA, entity.getMetadata());
            values.put(FeedItemColumns.COLUMN_NAME_ATTACHMENTS, JsonUtils.gson.toJson(entity.getAttachments()));
            values.put(FeedItemColumns.COLUMN_NAME_LINKS, JsonUtils.gson.toJson(entity.getLinks()));
            values.put(FeedItemColumns.COLUMN_NAME_BENEFICIARIES, entity.getNumOfBeneficiaries());
            // Flags are stored as 1 or 0, and fromCursor treats only 1 as true.
            values.put(FeedItemColumns.COLUMN_NAME_IS_DONATION_ALLOWED, entity.isDonationAllowed() ? 1 : 0);
            values.put(FeedItemColumns.COLUMN_NAME_ACCOUNT_NUMBER, entity.getAccountNumber());
            values.put(FeedItemColumns.COLUMN_NAME_FEATURED, entity.isFeatured() ? 1 : 0);
            values.put(FeedItemColumns.COLUMN_BLOCK_COMMENTS, entity.isBlockComments() ? 1 : 0);
            values.put(FeedItemColumns.COLUMN_NAME_ALL_DAY, entity.isAllday() ? 1 : 0);
            // Unlike category and type, training category and type have no null check, so both
            // must be set before an item is saved; a null one throws NullPointerException here.
            values.put(FeedItemColumns.COLUMN_NAME_TRAINING_CATEGORY, entity.getTrainingCategory().ordinal());
            values.put(FeedItemColumns.COLUMN_NAME_TRAINING_TYPE, entity.getTrainingType().ordinal());
            values.put(FeedItemColumns.COLUMN_ADDITIONAL_DATA, entity.getText());
            values.put(FeedItemColumns.COLUMN_MAIN_FILE_DESKTOP, entity.getMainFileDesktop());
            values.put(FeedItemColumns.COLUMN_MAIN_FILE_MOBILE, entity.getMainFileMobile());
            // These two flags are put as Boolean values rather than explicit 1 or 0. Android binds
            // a Boolean as 1 or 0, which matches the getInt(...) == 1 reads in fromCursor.
            values.put(FeedItemColumns.COLUMN_IS_PRIVATE, entity.isPrivate());
            values.put(FeedItemColumns.COLUMN_PUBLISH_AFTER_COMPLETION, entity.isPublishAfterCompletion());
            values.put(FeedItemColumns.COLUMN_OPTIONS, JsonUtils.gson.toJson(entity.getOptions()));
            values.put(FeedItemColumns.COLUMN_VOTED_OPTION_ID, entity.getVotedOptionId());
            values.put(FeedItemColumns.COLUMN_COMMUNITY_NAME, entity.getCommunityName());
            values.put(FeedItemColumns.COLUMN_PERMISSION, JsonUtils.gson.toJson(entity.getPermissions()));
            values.put(FeedItemColumns.COLUMN_UI_ACTIONS, JsonUtils.gson.toJson(entity.getUiActions()));
            values.put(FeedItemColumns.COLUMN_POST_AS_ORGANIZATION, entity.isPostAsOrganization() ? 1 : 0);
            values.put(FeedItemColumns.COLUMN_COVER, JsonUtils.gson.toJson(entity.getCover()));
            values.put(FeedItemColumns.COLUMN_ORGANIZATION, JsonUtils.gson.toJson(entity.getOrganization()));
            values.put(FeedItemColumns.COLUMN_NUM_OF_COMMENTS, entity.getNumOfComments());
            values.put(FeedItemColumns.COLUMN_IS_REPORTED, entity.isAbuseReported() ? 1 : 0);
            values.put(FeedItemColumns.COLUMN_REPORTED_COMMENT_COUNT, entity.getReportedCommentCount());
            // The list is written as a JSON array, and reading it back needs the generic TypeToken
            // in fromCursor.
            values.put(FeedItemColumns.COLUMN_ACCESS_TYPE_TRANSITIONS, JsonUtils.gson.toJson(entity.getAccessTypeTransitions()));
            return values;
        }

        /**
         * Rebuilds a FeedItem2 from the cursor's current row without moving the cursor. Every
         * column is read by fixed position 0 to 41 rather than by name, so the cursor must come
         * from a query using ALL_COLUMN_NAMES, or SELECT * on this schema, in that order.
         */
        @Override
        public FeedItem2 fromCursor(Cursor cursor) {
            FeedItem2 item = newEntity();
            item.id = cursor.getString(0);
            item.setName(cursor.getString(1));
            item.setDescription(cursor.getString(2));
            // values()[n] turns the stored ordinal back into the constant, so a stored 0 gives the
            // first ShopCategory. An ordinal outside the enum's current range throws
            // ArrayIndexOutOfBoundsException; the same applies to FeedType below.
            item.setCategory(ShopCategory.values()[cursor.getInt(3)]);
            item.setDonations(cursor.getInt(4));
            // A NULL column gives a null string, and the JSON literal null gives a null object; in
            // both cases fromJson returns null.
            item.setAuthor(JsonUtils.gson.fromJson(cursor.getString(5), Member.class));
            item.setCommunityId(cursor.getString(6));
            // Negative millis, including the -1 written for a missing date, become null. Any other
            // value becomes a DateTime in the default time zone.
            long dateMillis = cursor.getLong(7);
            item.setDate(dateMillis < 0 ? null : new DateTime(dateMillis));
            long startDateMillis = cursor.getLong(8);
            item.setStartDate(startDateMillis < 0 ? null : new DateTime(startDateMillis));
            long endDateMillis = cursor.getLong(9);
            item.setEndDate(endDateMillis < 0 ? null : new DateTime(endDateMillis));
            item.setImage(cursor.getString(10));
            item.setType(FeedType.values()[cursor.getInt(11)]);
            item.setLocation(JsonUtils.gson.fromJson(cursor.getString(12), Address2.class));
            item.setExternalUrl(cursor.getString(13));
            item.setMetadata(cursor.getString(14));
            // Passing array classes lets Gson build typed arrays directly, so these setters
            // receive arrays, not lists.
            item.setAttachments(JsonUtils.gson.fromJson(cursor.getString(15), Attachment[].class));
            item.setLinks(JsonUtils.gson.fromJson(cursor.getString(16), String[].class));
            item.setNumOfBeneficiaries(cursor.getInt(17));
            item.setDonationAllowed(cursor.getInt(18) == 1);
            item.setAccountNumber(cursor.getString(19));
            item.setFeatured(cursor.getInt(20) == 1);
            item.setBlockComments(cursor.getInt(21) == 1);
            item.setAllday(cursor.getInt(22) == 1);
            // The stored training ordinals are handed to the setters as raw ints, with no enum
            // lookup here.
            item.setTrainingCategory(cursor.getInt(23));
            item.setTrainingType(cursor.getInt(24));
            item.setText(cursor.getString(25));
            item.setMainFileDesktop(cursor.getString(26));
            item.setMainFileMobile(cursor.getString(27));
            item.setPrivate(cursor.getInt(28) == 1);
            item.setPublishAfterCompletion(cursor.getInt(29) == 1);
            item.setOptions(JsonUtils.gson.fromJson(cursor.getString(30), PollOption[].class));
            item.setVotedOptionId(cursor.getString(31));
            item.setCommunityName(cursor.getString(32));
            item.setPermissions(JsonUtils.gson.fromJson(cursor.getString(33), PermissionNode.class));
            item.setUiActions(JsonUtils.gson.fromJson(cursor.getString(34), PermissionNode.class));
            item.setPostAsOrganization(cursor.getInt(35) == 1);
            item.setCover(JsonUtils.gson.fromJson(cursor.getString(36), Attachment.class));
            item.setOrganization(JsonUtils.gson.fromJson(cursor.getString(37), Organization.class));
            item.setNumOfComments(cursor.getInt(38));
            item.setAbuseReported(cursor.getInt(39) == 1);
            item.setReportedCommentCount(cursor.getInt(40));
            // The anonymous TypeToken subclass keeps Visibility as the element type, which erasure
            // would otherwise drop. With ArrayList.class alone, Gson would fill the list with its
            // own generic map objects instead of Visibility instances.
            item.setAccessTypeTransitions(JsonUtils.gson.fromJson(cursor.getString(41), new TypeToken<ArrayList<Visibility>>() {
            }.getType()));
            return item;
        }
    }
}
