/*
 * Exposes the app's local cache tables through Android's content-provider interface. A static
 * UriMatcher turns each incoming URI into an integer code, resolveEntity maps that code to a table
 * singleton, and each operation then either builds its SQL through QueryBuilder or writes rows
 * with SQLite REPLACE on the database helper set up in onCreate. List codes act on a whole table
 * filtered by the caller's selection, while entity codes add an _id condition taken from the URI's
 * last segment. Writes notify the table's list URI, and query registers each returned cursor for
 * the URI it was asked for.
 */
package com.quaneto.orm;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.ChatMessageTable;
import com.quaneto.orm.table.CommunityMemberTable;
import com.quaneto.orm.table.CommunityTable;
import com.quaneto.orm.table.CommunityToUserTable;
import com.quaneto.orm.table.ConfigurationTable;
import com.quaneto.orm.table.ConversationTable;
import com.quaneto.orm.table.EventTable;
import com.quaneto.orm.table.FeedItemTable;
import com.quaneto.orm.table.FeedTypeToFeedItemTable;
import com.quaneto.orm.table.IndustryTable;
import com.quaneto.orm.table.OrganizationTable;
import com.quaneto.orm.table.ProfileTable;
import com.quaneto.orm.table.PromotionTable;
import com.quaneto.orm.table.ShopItemTable;
import com.quaneto.orm.table.UserTable;
import com.quaneto.orm.table.UserToUserTable;
import com.quaneto.orm.table.WalletItemTable;
import com.quaneto.orm.table.WalletToUserTable;
import com.quaneto.utils.ArrayUtils2;
import com.quaneto.utils.StringUtils;

/**
 * Each public method starts the same way: match the URI to a code, resolve the table, then switch
 * on the code to decide whether the request targets a whole list or one row.
 */
@Instrumented
public class DataProvider extends ContentProvider {

    /**
     * Match codes returned by the UriMatcher and used here only as switch labels; each table has a
     * list code and, except industry, an entity code, and every value is distinct so no two switch
     * cases collide.
     */
    private static final int PROFILE_ENTITY = 1;
    private static final int PROFILE_LIST = 2;

    private static final int COMMUNITY_ENTITY = 11;
    private static final int COMMUNITY_LIST = 12;
    private static final int COMMUNITY_MEMBER_ENTITY = 13;
    private static final int COMMUNITY_MEMBER_LIST = 14;

    private static final int COMMUNITY_TO_USER_ENTITY = 17;
    private static final int COMMUNITY_TO_USER_LIST = 18;

    private static final int FEED_ITEM_ENTITY = 20;
    private static final int FEED_ITEM_LIST = 19;

    private static final int SHOP_ITEM_ENTITY = 22;
    private static final int SHOP_ITEM_LIST = 21;
    private static final int EVENT_ENTITY = 24;
    private static final int EVENT_LIST = 23;

    private static final int PROMOTION_ENTITY = 26;
    private static final int PROMOTION_LIST = 25;

    private static final int USER_ENTITY = 27;
    private static final int USER_LIST = 28;

    private static final int USER_TO_USER_ENTITY = 29;
    private static final int USER_TO_USER_LIST = 30;

    private static final int CHAT_MESSAGE_ENTITY = 31;
    private static final int CHAT_MESSAGE_LIST = 32;

    private static final int FEED_TYPE_TO_FEED_ITEM_ENTITY = 33;
    private static final int FEED_TYPE_TO_FEED_ITEM_LIST = 34;

    private static final int WALLET_ITEM_ENTITY = 38;
    private static final int WALLET_ITEM_LIST = 37;

    private static final int WALLET_TO_USER_ENTITY = 39;
    private static final int WALLET_TO_USER_LIST = 40;

    private static final int ORGANIZATION_LIST = 41;
    private static final int ORGANIZATION_ENTITY = 42;

    private static final int INDUSTRY_LIST = 43;

    private static final int CONFIGURATION_ENTITY = 44;
    private static final int CONFIGURATION_LIST = 45;

    private static final int CONVERSATION_LIST = 46;
    private static final int CONVERSATION_ENTITY = 47;

    private static final int SESSION_ENTITY = 5;
    private static final int SESSION_LIST = 6;

    /**
     * Filled once in the static block and only read afterwards; match returns NO_MATCH (-1) for a
     * URI that fits no registered pattern.
     */
    private static final UriMatcher matcher;

    static {
        matcher = new UriMatcher(UriMatcher.NO_MATCH);

        // Entity patterns are the table's entity path followed by a '*' segment, which UriMatcher
        // matches against any single path segment; that segment later becomes the _id argument via
        // getLastPathSegment. For example, the entity path plus a trailing segment 42 yields the
        // entity code and a lookup with _id bound to 42.
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", ProfileTable.ENTITY_PATH, "*"), PROFILE_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", CommunityTable.ENTITY_PATH, "*"), COMMUNITY_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", CommunityMemberTable.ENTITY_PATH, "*"), COMMUNITY_MEMBER_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", CommunityToUserTable.ENTITY_PATH, "*"), COMMUNITY_TO_USER_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", FeedItemTable.ENTITY_PATH, "*"), FEED_ITEM_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", ShopItemTable.ENTITY_PATH, "*"), SHOP_ITEM_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", EventTable.ENTITY_PATH, "*"), EVENT_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", PromotionTable.ENTITY_PATH, "*"), PROMOTION_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", UserTable.ENTITY_PATH, "*"), USER_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", UserToUserTable.ENTITY_PATH, "*"), USER_TO_USER_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", ChatMessageTable.ENTITY_PATH, "*"), CHAT_MESSAGE_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", FeedTypeToFeedItemTable.ENTITY_PATH, "*"), FEED_TYPE_TO_FEED_ITEM_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", WalletItemTable.ENTITY_PATH, "*"), WALLET_ITEM_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", WalletToUserTable.ENTITY_PATH, "*"), WALLET_TO_USER_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", OrganizationTable.ENTITY_PATH, "*"), ORGANIZATION_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", ConfigurationTable.ENTITY_PATH, "*"), CONFIGURATION_ENTITY);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, StringUtils.joinNonEmpty("/", ConversationTable.ENTITY_PATH, "*"), CONVERSATION_ENTITY);
        // List patterns have no wildcard, so they match only the list path itself.
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, ProfileTable.LIST_PATH, PROFILE_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, CommunityTable.LIST_PATH, COMMUNITY_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, CommunityMemberTable.LIST_PATH, COMMUNITY_MEMBER_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, CommunityToUserTable.LIST_PATH, COMMUNITY_TO_USER_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, FeedItemTable.LIST_PATH, FEED_ITEM_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, ShopItemTable.LIST_PATH, SHOP_ITEM_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, EventTable.LIST_PATH, EVENT_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, PromotionTable.LIST_PATH, PROMOTION_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, UserTable.LIST_PATH, USER_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, UserToUserTable.LIST_PATH, USER_TO_USER_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, ChatMessageTable.LIST_PATH, CHAT_MESSAGE_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, FeedTypeToFeedItemTable.LIST_PATH, FEED_TYPE_TO_FEED_ITEM_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, WalletItemTable.LIST_PATH, WALLET_ITEM_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, WalletToUserTable.LIST_PATH, WALLET_TO_USER_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, OrganizationTable.LIST_PATH, ORGANIZATION_LIST);
        // Industry is registered only as a list, so it can be read and written as a whole table
        // but has no single-row URI.
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, IndustryTable.LIST_PATH, INDUSTRY_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, ConfigurationTable.LIST_PATH, CONFIGURATION_LIST);
        matcher.addURI(BaseTable.CONTENT_AUTHORITY, ConversationTable.LIST_PATH, CONVERSATION_LIST);
    }

    /**
     * Set in onCreate, which Android calls before any other provider method; every read and write
     * below goes through it.
     */
    private ReadWriteDatabase databaseHelper;

    // Replaces all rows in one transaction; returns aResultCount plus the number of rows written.
    private int insertValues(final ContentValues[] aValues, BaseTable aTable, int aResultCount) {
        // Starts from the caller's running count so the method can add to an earlier total;
        // bulkInsert passes 0.
        int result = aResultCount;

        // The writable database is opened even when aValues is empty, in which case nothing is
        // written, no observer is told, and aResultCount comes back unchanged.
        final SQLiteDatabase db = this.databaseHelper.getWritableDatabase();

        if (!ArrayUtils2.isEmpty(aValues)) {
            // One transaction around the loop makes the batch all-or-nothing: if a replace throws,
            // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
            // back every row written so far.
            db.beginTransaction();

            try {
                for (ContentValues value : aValues) {
                    final String table = aTable.getTableName();

                    // REPLACE inserts a new row or, when the row collides with an existing one on
                    // a unique key such as _id, removes the old row and inserts the new one; the
                    // call is routed through the instrumentation wrapper.
                    if (db instanceof SQLiteDatabase) { SQLiteInstrumentation.replace(db, table, null, value); }
                    else { db.replace(table, null, value); }

                    // The count rises once per array element, so for three values and a starting
                    // count of 0 the method returns 3.
                    result++;
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            // Observers hear about the change only after endTransaction, so a re-query sees the
            // committed rows; the notification targets the list URI with syncToNetwork false.
            getContext().getContentResolver().notifyChange(aTable.getListUri(), null, false);
        }

        return result;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // resolveEntity runs before the switch, so table is already set for every list code
        // handled below.
        final int matchedUri = matcher.match(uri);
        final BaseTable table = this.resolveEntity(matchedUri);

        int result;

        switch (matchedUri) {
            case PROFILE_LIST:
            case SESSION_LIST:
            case COMMUNITY_LIST:
            case COMMUNITY_MEMBER_LIST:
            case COMMUNITY_TO_USER_LIST:
            case FEED_ITEM_LIST:
            case SHOP_ITEM_LIST:
            case EVENT_LIST:
            case PROMOTION_LIST:
            case USER_LIST:
            case USER_TO_USER_LIST:
            case CHAT_MESSAGE_LIST:
            case FEED_TYPE_TO_FEED_ITEM_LIST:
            case WALLET_ITEM_LIST:
            case WALLET_TO_USER_LIST:
            case ORGANIZATION_LIST:
            case INDUSTRY_LIST:
            case CONFIGURATION_LIST:
            case CONVERSATION_LIST:
                // List URIs are written as one batch transaction starting from a count of 0.
                result = insertValues(values, table, 0);
                break;
            default:
                // Any other code falls back to ContentProvider.bulkInsert, which calls insert once
                // per element; insert in this class accepts only list codes and throws for the
                // rest.
                result = super.bulkInsert(uri, values);
        }

        return result;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        final int matchedUri = matcher.match(uri);
        final BaseTable table = this.resolveEntity(matchedUri);
        // The caller's selection and arguments form the starting filter on the resolved table;
        // entity cases below call where again with an _id condition.
        final QueryBuilder builder = new QueryBuilder().from(table.getTableName()).where(selection, selectionArgs);

        // List codes delete whatever the caller's selection matches, with no extra condition.
        switch (matchedUri) {
            case PROFILE_LIST:
            case SESSION_LIST:
            case COMMUNITY_MEMBER_LIST:
            case COMMUNITY_LIST:
            case COMMUNITY_TO_USER_LIST:
            case FEED_ITEM_LIST:
            case SHOP_ITEM_LIST:
            case EVENT_LIST:
            case PROMOTION_LIST:
            case USER_LIST:
            case USER_TO_USER_LIST:
            case CHAT_MESSAGE_LIST:
            case FEED_TYPE_TO_FEED_ITEM_LIST:
            case WALLET_ITEM_LIST:
            case WALLET_TO_USER_LIST:
            case ORGANIZATION_LIST:
            case INDUSTRY_LIST:
            case CONFIGURATION_LIST:
            case CONVERSATION_LIST:
                break;
            case PROFILE_ENTITY:
            case SESSION_ENTITY:
            case COMMUNITY_MEMBER_ENTITY:
            case COMMUNITY_ENTITY:
            case COMMUNITY_TO_USER_ENTITY:
            case FEED_ITEM_ENTITY:
            case SHOP_ITEM_ENTITY:
            case EVENT_ENTITY:
            case PROMOTION_ENTITY:
            case USER_ENTITY:
            case USER_TO_USER_ENTITY:
            case FEED_TYPE_TO_FEED_ITEM_ENTITY:
            case CHAT_MESSAGE_ENTITY:
                // The last path segment is the text the '*' pattern matched; it is passed as a
                // bound argument for the ? rather than spliced into the SQL.
                builder.where("_id=?", uri.getLastPathSegment());
                break;
            case WALLET_ITEM_ENTITY:
            case WALLET_TO_USER_ENTITY:
            case ORGANIZATION_ENTITY:
            case CONFIGURATION_ENTITY:
            case CONVERSATION_ENTITY:
                builder.where("_id=?", uri.getLastPathSegment());
                break;
            default:
                throw new UnsupportedOperationException("Uri not matched");
        }

        // Deletion runs on the writable database and returns the row count QueryBuilder reports.
        final int result = builder.delete(this.databaseHelper.getWritableDatabase());

        // Observers of the list URI are notified only when at least one row went away; a delete
        // that matches nothing stays silent.
        if (result > 0) {
            getContext().getContentResolver().notifyChange(table.getListUri(), null, false);
        }

        return result;
    }

    @Override
    public String getType(Uri uri) {
        // Returns the table's single-row MIME type for entity codes and its directory type for
        // list codes; industry has only the directory type.
        switch (matcher.match(uri)) {
            case PROFILE_ENTITY: return ProfileTable.CONTENT_ITEM_TYPE;
            case PROFILE_LIST: return ProfileTable.CONTENT_DIR_TYPE;
            case COMMUNITY_ENTITY: return CommunityTable.CONTENT_ITEM_TYPE;
            case COMMUNITY_LIST: return CommunityTable.CONTENT_DIR_TYPE;
            case COMMUNITY_MEMBER_ENTITY: return CommunityMemberTable.CONTENT_ITEM_TYPE;
            case COMMUNITY_MEMBER_LIST: return CommunityMemberTable.CONTENT_DIR_TYPE;
            case COMMUNITY_TO_USER_ENTITY: return CommunityToUserTable.CONTENT_ITEM_TYPE;
            case COMMUNITY_TO_USER_LIST: return CommunityToUserTable.CONTENT_DIR_TYPE;
            case USER_ENTITY: return UserTable.CONTENT_ITEM_TYPE;
            case USER_LIST: return UserTable.CONTENT_DIR_TYPE;
            case USER_TO_USER_ENTITY: return UserToUserTable.CONTENT_ITEM_TYPE;
            case USER_TO_USER_LIST: return UserToUserTable.CONTENT_DIR_TYPE;
            case FEED_ITEM_ENTITY: return FeedItemTable.CONTENT_ITEM_TYPE;
            case FEED_ITEM_LIST: return FeedItemTable.CONTENT_DIR_TYPE;
            case EVENT_ENTITY: return EventTable.CONTENT_ITEM_TYPE;
            case EVENT_LIST: return EventTable.CONTENT_DIR_TYPE;
            case PROMOTION_ENTITY: return PromotionTable.CONTENT_ITEM_TYPE;
            case PROMOTION_LIST: return PromotionTable.CONTENT_DIR_TYPE;
            case SHOP_ITEM_ENTITY: return ShopItemTable.CONTENT_ITEM_TYPE;
            case SHOP_ITEM_LIST: return ShopItemTable.CONTENT_DIR_TYPE;
            case FEED_TYPE_TO_FEED_ITEM_ENTITY: return FeedTypeToFeedItemTable.CONTENT_ITEM_TYPE;
            case FEED_TYPE_TO_FEED_ITEM_LIST: return FeedTypeToFeedItemTable.CONTENT_DIR_TYPE;
            case WALLET_ITEM_ENTITY: return WalletItemTable.CONTENT_ITEM_TYPE;
            case WALLET_ITEM_LIST: return WalletItemTable.CONTENT_DIR_TYPE;
            case WALLET_TO_USER_ENTITY: return WalletToUserTable.CONTENT_ITEM_TYPE;
            case WALLET_TO_USER_LIST: return WalletToUserTable.CONTENT_DIR_TYPE;
            case ORGANIZATION_ENTITY: return OrganizationTable.CONTENT_ITEM_TYPE;
            case ORGANIZATION_LIST: return OrganizationTable.CONTENT_DIR_TYPE;
            case INDUSTRY_LIST: return IndustryTable.CONTENT_DIR_TYPE;
            case CONFIGURATION_ENTITY: return ConfigurationTable.CONTENT_ITEM_TYPE;
            case CONFIGURATION_LIST: return ConfigurationTable.CONTENT_DIR_TYPE;
            case CONVERSATION_ENTITY: return ConversationTable.CONTENT_ITEM_TYPE;
            case CONVERSATION_LIST: return ConversationTable.CONTENT_DIR_TYPE;
            default:
        }
        // Any code without a case here, including NO_MATCH, gets null, meaning no type is known
        // for that URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // insert writes one row and accepts only list codes; an entity code or an unmatched URI
        // throws UnsupportedOperationException.
        final int matchedUri = matcher.match(uri);
        final BaseTable table = this.resolveEntity(matchedUri);

        Uri result;

        switch (matchedUri) {
            case PROFILE_LIST:
            case SESSION_LIST:
            case COMMUNITY_LIST:
            case COMMUNITY_MEMBER_LIST:
            case COMMUNITY_TO_USER_LIST:
            case FEED_ITEM_LIST:
            case SHOP_ITEM_LIST:
            case EVENT_LIST:
            case PROMOTION_LIST:
            case USER_LIST:
            case USER_TO_USER_LIST:
            case CHAT_MESSAGE_LIST:
            case FEED_TYPE_TO_FEED_ITEM_LIST:
            case WALLET_ITEM_LIST:
            case WALLET_TO_USER_LIST:
            case ORGANIZATION_LIST:
            case INDUSTRY_LIST:
            case CONFIGURATION_LIST:
            case CONVERSATION_LIST:
                // Unlike insertValues, this single replace runs without an explicit transaction
                // and returns no count.
                final SQLiteDatabase db = this.databaseHelper.getWritableDatabase();
                final String tableName = table.getTableName();

                if (db instanceof SQLiteDatabase) { SQLiteInstrumentation.replace(db, tableName, null, values); }
                else { db.replace(tableName, null, values); }

                // The list URI is notified right after the write, before the returned URI is
                // built.
                getContext().getContentResolver().notifyChange(table.getListUri(), null, false);

                // The returned URI is built from the _id the caller supplied in values, not from a
                // row id assigned by SQLite; if values has no _id, getAsString yields null and
                // that null is what getEntityUri receives.
                result = table.getEntityUri(values.getAsString("_id"));
                break;
            default: throw new UnsupportedOperationException("Uri not matched");
        }

        return result;
    }

    @Override
    public boolean onCreate() {
        // The helper comes from CacheDatabase.getInstance and is kept for all later operations;
        // returning true tells Android the provider loaded.
        this.databaseHelper = CacheDatabase.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // query serves both list and entity codes; list codes use only the caller's selection.
        final int matchedUri = matcher.match(uri);
        final BaseTable table = this.resolveEntity(matchedUri);
        final QueryBuilder builder = new QueryBuilder().from(table.getTableName()).where(selection, selectionArgs);

        switch (matchedUri) {
            case PROFILE_ENTITY:
            case SESSION_ENTITY:
            case COMMUNITY_ENTITY:
            case COMMUNITY_MEMBER_ENTITY:
            case COMMUNITY_TO_USER_ENTITY:
            case FEED_ITEM_ENTITY:
            case SHOP_ITEM_ENTITY:
            case EVENT_ENTITY:
            case PROMOTION_ENTITY:
            case USER_ENTITY:
            case USER_TO_USER_ENTITY:
            case CHAT_MESSAGE_ENTITY:
            case FEED_TYPE_TO_FEED_ITEM_ENTITY:
            case WALLET_ITEM_ENTITY:
            case WALLET_TO_USER_ENTITY:
            case ORGANIZATION_ENTITY:
            case CONFIGURATION_ENTITY:
            case CONVERSATION_ENTITY:
                // Entity queries add the id from the URI's last segment as a bound argument.
                builder.where("_id=?", uri.getLastPathSegment());
                break;
            default:
                break;
        }

        // With a null or empty sort order, rows come back by ascending _id so results keep a
        // stable order.
        if (TextUtils.isEmpty(sortOrder)) {
            sortOrder = "_id ASC";
        }

        // Reads go to the readable database, with the projection and sort order passed through
        // QueryBuilder.
        final Cursor result = builder.query(this.databaseHelper.getReadableDatabase(), projection, sortOrder);
        // The cursor watches the exact URI it was queried with, so an entity cursor registers for
        // the entity URI and a list cursor for the list URI; update notifies both kinds, while
        // insert and delete notify only the list URI.
        result.setNotificationUri(getContext().getContentResolver(), uri);

        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int matchedUri = matcher.match(uri);
        final BaseTable table = this.resolveEntity(matchedUri);
        // Same setup as delete: the caller's selection first, then an _id condition for entity
        // codes.
        final QueryBuilder builder = new QueryBuilder().from(table.getTableName()).where(selection, selectionArgs);

        switch (matchedUri) {
            case PROFILE_LIST:
            case SESSION_LIST:
            case COMMUNITY_MEMBER_LIST:
            case COMMUNITY_LIST:
            case COMMUNITY_TO_USER_LIST:
            case FEED_ITEM_LIST:
            case SHOP_ITEM_LIST:
            case EVENT_LIST:
            case PROMOTION_LIST:
            case USER_LIST:
            case USER_TO_USER_LIST:
            case CHAT_MESSAGE_LIST:
            case FEED_TYPE_TO_FEED_ITEM_LIST:
            case WALLET_ITEM_LIST:
            case WALLET_TO_USER_LIST:
            case ORGANIZATION_LIST:
            case INDUSTRY_LIST:
            case CONFIGURATION_LIST:
            case CONVERSATION_LIST:
                break;
            case PROFILE_ENTITY:
            case SESSION_ENTITY:
            case COMMUNITY_MEMBER_ENTITY:
            case COMMUNITY_ENTITY:
            case COMMUNITY_TO_USER_ENTITY:
            case FEED_ITEM_ENTITY:
            case SHOP_ITEM_ENTITY:
            case EVENT_ENTITY:
            case PROMOTION_ENTITY:
            case USER_ENTITY:
            case USER_TO_USER_ENTITY:
            case CHAT_MESSAGE_ENTITY:
            case FEED_TYPE_TO_FEED_ITEM_ENTITY:
                builder.where("_id=?", uri.getLastPathSegment());
                break;
            case WALLET_ITEM_ENTITY:
            case WALLET_TO_USER_ENTITY:
            case ORGANIZATION_ENTITY:
            case CONFIGURATION_ENTITY:
            case CONVERSATION_ENTITY:
                builder.where("_id=?", uri.getLastPathSegment());
                break;
            default:
                throw new UnsupportedOperationException("Uri not matched");
        }

        // values carries the columns to set; the result is the number of rows QueryBuilder reports
        // as changed.
        final int result = builder.update(this.databaseHelper.getWritableDatabase(), values);

        // Nothing is notified when zero rows changed.
        if (result > 0) {
            final ContentResolver resolver = getContext().getContentResolver();

            // The list URI is notified after every update that changed rows, so list cursors
            // refresh even when a single row was edited through its entity URI.
            resolver.notifyChange(table.getListUri(), null, false);

            switch (matchedUri) {
                case SESSION_ENTITY:
                case PROFILE_ENTITY:
                case COMMUNITY_ENTITY:
                case COMMUNITY_MEMBER_ENTITY:
                case COMMUNITY_TO_USER_ENTITY:
                case FEED_ITEM_ENTITY:
                case SHOP_ITEM_ENTITY:
                case EVENT_ENTITY:
                case PROMOTION_ENTITY:
                case USER_ENTITY:
                case USER_TO_USER_ENTITY:
                case CHAT_MESSAGE_ENTITY:
                case FEED_TYPE_TO_FEED_ITEM_ENTITY:
                case WALLET_ITEM_ENTITY:
                case WALLET_TO_USER_ENTITY:
                case ORGANIZATION_ENTITY:
                case CONFIGURATION_ENTITY:
                case CONVERSATION_ENTITY:
                    // Entity updates also notify the exact entity URI, so a cursor opened on that
                    // one row is told as well.
                    resolver.notifyChange(uri, null, false);
                    break;
                default:
            }
        }

        return result;
    }

    /**
     * Maps both codes of a pair to the same table singleton, so the list and entity URIs of a
     * table read and write the same table; a code with no case here, including NO_MATCH, gives
     * null.
     */
    private BaseTable resolveEntity(int matchedUri) {
        switch (matchedUri) {
            case PROFILE_ENTITY:
            case PROFILE_LIST: return ProfileTable.getInstance();
            case COMMUNITY_ENTITY:
            case COMMUNITY_LIST: return CommunityTable.getInstance();
            case COMMUNITY_MEMBER_ENTITY:
            case COMMUNITY_MEMBER_LIST: return CommunityMemberTable.getInstance();
            case COMMUNITY_TO_USER_ENTITY:
            case COMMUNITY_TO_USER_LIST: return CommunityToUserTable.getInstance();
            case FEED_ITEM_ENTITY:
            case FEED_ITEM_LIST: return FeedItemTable.getInstance();
            case USER_ENTITY:
            case USER_LIST: return UserTable.getInstance();
            case USER_TO_USER_ENTITY:
            case USER_TO_USER_LIST: return UserToUserTable.getInstance();
            case CHAT_MESSAGE_ENTITY:
            case CHAT_MESSAGE_LIST: return ChatMessageTable.getInstance();
            case FEED_TYPE_TO_FEED_ITEM_ENTITY:
            case FEED_TYPE_TO_FEED_ITEM_LIST: return FeedTypeToFeedItemTable.getInstance();
            case SHOP_ITEM_ENTITY:
            case SHOP_ITEM_LIST: return ShopItemTable.getInstance();
            case EVENT_ENTITY:
            case EVENT_LIST: return EventTable.getInstance();
            case PROMOTION_ENTITY:
            case PROMOTION_LIST: return PromotionTable.getInstance();
            case WALLET_ITEM_ENTITY:
            case WALLET_ITEM_LIST: return WalletItemTable.getInstance();
            case WALLET_TO_USER_ENTITY:
            case WALLET_TO_USER_LIST: return WalletToUserTable.getInstance();
            case ORGANIZATION_ENTITY:
            case ORGANIZATION_LIST: return OrganizationTable.getInstance();
            case INDUSTRY_LIST: return IndustryTable.getInstance();
            case CONFIGURATION_ENTITY:
            case CONFIGURATION_LIST: return ConfigurationTable.getInstance();
            case CONVERSATION_ENTITY:
            case CONVERSATION_LIST: return ConversationTable.getInstance();
            default: return null;
        }
    }
}
