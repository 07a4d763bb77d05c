/*
 * Stores links between a user and a wallet item as rows of a SQLite table. Each row holds its own
 * id, the user id, the wallet item id and a payment type ordinal. WalletToUserColumns fixes the
 * column order, and WalletToUserMapper converts a WalletItemKey to ContentValues and reads a
 * cursor row back by position. The singleton WalletToUserTable exposes the schema SQL, content
 * URIs, MIME types and mapper to BaseTable.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.quaneto.orm.feed.Payment;
import com.quaneto.orm.feed.WalletItemKey;
import com.quaneto.utils.StringUtils;

/**
 * The Class WalletToUserTable.
 */
public class WalletToUserTable extends BaseTable<WalletItemKey> {

    /**
     * The Class WalletToUserColumns.
     */
    public static class WalletToUserColumns implements Columns {
        /** The table name. */
        public static final String TABLE_NAME = "wallet_to_user";
        /** The id the user. */
        public static final String COLUMN_NAME_USER_ID = "user_id";
        /** The id of the entity. */
        public static final String COLUMN_NAME_WALLET_ID = "wallet_id";
        /** The payment type. */
        public static final String COLUMN_NAME_TYPE = "wallet_type";

        /**
         * fromCursor reads indexes 0 to 3 in this order, so this array, SQL_CREATE_ENTRIES and
         * fromCursor must change together.
         */
        public static final String[] ALL_COLUMN_NAMES = { "_id",
                COLUMN_NAME_USER_ID, COLUMN_NAME_WALLET_ID, COLUMN_NAME_TYPE };
    }

    public static class WalletToUserMapper extends BaseMapper<WalletItemKey> {

        /**
         * One stateless mapper is shared by every caller through getMapper.
         */
        private static final WalletToUserMapper INSTANCE = new WalletToUserMapper();

        @Override
        public ContentValues toContentValues(WalletItemKey model) {
            ContentValues cv = new ContentValues();
            // _id is the table's TEXT primary key, so each key written needs an id that is unique
            // within the table.
            cv.put("_id", model.id);
            cv.put(WalletToUserColumns.COLUMN_NAME_USER_ID, model.getUserId());
            cv.put(WalletToUserColumns.COLUMN_NAME_WALLET_ID,
                    model.getWalletItemId());
            // A null type is written as 0, so it reads back as the first PaymentType constant
            // rather than as null.
            cv.put(WalletToUserColumns.COLUMN_NAME_TYPE, model.getType() == null ? 0 : model
                    .getType().ordinal());
            return cv;
        }

        @Override
        public WalletItemKey fromCursor(Cursor cursor) {
            WalletItemKey entity = new WalletItemKey();
            // Columns are read by position, so the cursor must list them in ALL_COLUMN_NAMES
            // order.
            entity.id = cursor.getString(0);
            entity.setUserId(cursor.getString(1));
            entity.setWalletItemId(cursor.getString(2));
            // Turns the stored ordinal back into a constant. A value outside 0 to
            // values().length-1 throws ArrayIndexOutOfBoundsException, and reordering PaymentType
            // changes what stored rows mean.
            entity.setType(Payment.PaymentType.values()[cursor.getInt(3)]);
            return entity;

        }

    }

    /*
     * ------------------------------------------------------------ DB table
     * methods. ------------------------------------------------------------
     */

    /**
     * The Table creation (SQL).
     */
    public static final String SQL_CREATE_ENTRIES = "CREATE TABLE " + WalletToUserColumns.TABLE_NAME + " ("
            + "_id" + " TEXT PRIMARY KEY,"
            + WalletToUserColumns.COLUMN_NAME_USER_ID + " TEXT,"
            + WalletToUserColumns.COLUMN_NAME_WALLET_ID + " TEXT,"
            + WalletToUserColumns.COLUMN_NAME_TYPE + " INTEGER"
            + ")";

    /**
     * The Table deletion (SQL).
     */
    public static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + WalletToUserColumns.TABLE_NAME;

    /**
     * Relative path strings, built from the same table name and segments as ENTITY_URI and
     * LIST_URI.
     */
    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", WalletToUserColumns.TABLE_NAME, "entity");
    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", WalletToUserColumns.TABLE_NAME, "list");

    /**
     * The MIME type of a directory of items.
     */
    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BASE_DIR_CONTENT_TYPE,
            WalletToUserColumns.TABLE_NAME);
    /**
     * The MIME type of a single item.
     */
    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BASE_ITEM_CONTENT_TYPE,
            WalletToUserColumns.TABLE_NAME);

    /**
     * Items content types and URIs for single and list match.
     */
    public static final Uri ENTITY_URI = BASE_CONTENT_URI.buildUpon().appendPath(WalletToUserColumns.TABLE_NAME).appendPath("entity").build();
    public static final Uri LIST_URI = BASE_CONTENT_URI.buildUpon().appendPath(WalletToUserColumns.TABLE_NAME).appendPath("list").build();

    /** The instance. */
    private static final WalletToUserTable INSTANCE = new WalletToUserTable();

    /**
     * Instantiates a new wallet to user table.
     */
    private WalletToUserTable() {
    }

    /**
     * Gets the single instance of WalletToUserTable.
     * 
     * @return single instance of WalletToUserTable
     */
    public static WalletToUserTable getInstance() {
        // Every caller shares this one table object, created eagerly when the class loads.
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return WalletToUserColumns.TABLE_NAME;
    }

    @Override
    public Uri getEntityUri(String id) {
        // The id becomes one encoded path segment. For example, id "7" yields ENTITY_URI followed
        // by /7.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseMapper<WalletItemKey> getMapper() {
        // Hands out the shared mapper, so all reads and writes of this table use one column
        // mapping.
        return WalletToUserMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        return WalletToUserColumns.ALL_COLUMN_NAMES;
    }

}
