/*
 * Maps Payment objects to rows of a SQLite table and back, and publishes the table's schema SQL,
 * content URIs and MIME types. WalletItemColumns fixes the column names and their order.
 * WalletItemMapper turns a Payment into ContentValues for writing, and a cursor row back into a
 * Payment. The singleton WalletItemTable hands the mapper, the columns and the URIs to BaseTable.
 * Listing details and the organization are stored as JSON text through the shared JsonUtils.gson,
 * while enums are stored as ordinals, so the order of constants in those enums is part of the
 * stored format.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.Payment;
import com.quaneto.orm.model.Listing;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.StringUtils;

import org.joda.time.DateTime;

public class WalletItemTable extends BaseTable<Payment> {

    public static class WalletItemColumns implements Columns {
        /** The table name. */
        public static final String TABLE_NAME = "wallet_item";
        /** The payment method type. */
        public static final String COLUMN_NAME_PAYMENT_METHOD = "payment_method";
        /** The payment date. */
        public static final String COLUMN_NAME_PAYMENT_DATE = "payment_date";
        /** The price payed. */
        public static final String COLUMN_NAME_PRICE = "price";
        /** The transaction id. */
        public static final String COLUMN_NAME_TRANSACTION_ID = "transaction_id";
        /** The entity type. */
        public static final String COLUMN_NAME_WALLET_ITEM_TYPE = "wallet_type";
        /** The entity details. */
        public static final String COLUMN_NAME_DETAILS = "wallet_details";
        /** The payment status. */
        public static final String COLUMN_NAME_STATUS = "status";
        /** The transaction status. */
        public static final String COLUMN_NAME_TRANSACTION_STATUS = "transaction_status";
        /** The description. */
        public static final String COLUMN_NAME_DESCRIPTION = "description";
        /** The organization. */
        public static final String COLUMN_NAME_ORGANIZATION = "organization";

        /**
         * Order matters here: fromCursor reads indexes 0 to 10 in exactly this order, so a column
         * added or moved here must also be matched in fromCursor and in SQL_CREATE_ENTRIES.
         */
        public static final String[] ALL_COLUMN_NAMES = { "_id",
                COLUMN_NAME_PAYMENT_METHOD, COLUMN_NAME_PAYMENT_DATE,
                COLUMN_NAME_PRICE, COLUMN_NAME_TRANSACTION_ID,
                COLUMN_NAME_WALLET_ITEM_TYPE, COLUMN_NAME_DETAILS,
                COLUMN_NAME_STATUS, COLUMN_NAME_TRANSACTION_STATUS,
                COLUMN_NAME_DESCRIPTION, COLUMN_NAME_ORGANIZATION };
    }

    @Instrumented
    public static class WalletItemMapper extends BaseMapper<Payment> {

        /**
         * One mapper is shared by every caller through getMapper; it keeps no state between calls.
         */
        private static final WalletItemMapper INSTANCE = new WalletItemMapper();

        @Override
        public ContentValues toContentValues(Payment model) {
            ContentValues cv = new ContentValues();
            cv.put("_id", model.id);
            // Stored as the int ordinal the Payment reports; fromCursor hands the same int back to
            // setPaymentMethod.
            cv.put(WalletItemColumns.COLUMN_NAME_PAYMENT_METHOD,
                    model.getPaymentMethodOrdinal());
            // A missing date is written as -1, and any real date as epoch milliseconds. For
            // example, null is stored as -1 and reads back as null, while 1000 reads back as the
            // instant 1000 ms after the epoch.
            cv.put(WalletItemColumns.COLUMN_NAME_PAYMENT_DATE, model
                    .getPaymentDateTime() == null ? -1L : model
                    .getPaymentDateTime().getMillis());
            cv.put(WalletItemColumns.COLUMN_NAME_PRICE, model.getPrice());
            cv.put(WalletItemColumns.COLUMN_NAME_TRANSACTION_ID,
                    model.getTransactionId());
            // A null entity type is written as 0, so on reading it comes back as the first
            // PaymentType constant rather than as null.
            cv.put(WalletItemColumns.COLUMN_NAME_WALLET_ITEM_TYPE, model
                    .getEntityType() == null ? 0 : model.getEntityType()
                    .ordinal());
            Gson gson = JsonUtils.gson;
            Listing details = model.getEntityDetails();
            // Serializes the listing details to JSON text for the TEXT column. The instanceof test
            // sends the call through GsonInstrumentation.toJson whenever the shared instance is a
            // Gson.
            cv.put(WalletItemColumns.COLUMN_NAME_DETAILS, !(gson instanceof Gson) ? gson.toJson(details) :
                            GsonInstrumentation.toJson(gson, details)
            );
            cv.put(WalletItemColumns.COLUMN_NAME_STATUS, model
                    .getStatus() == null ? 0 : model.getStatus().ordinal());
            cv.put(WalletItemColumns.COLUMN_NAME_TRANSACTION_STATUS,
                    model.getTransactionStatus());
            cv.put(WalletItemColumns.COLUMN_NAME_DESCRIPTION,
                    model.getDescription());
            // Reads the shared Gson again before the organization. Passing Organization.class
            // makes the JSON follow that declared class.
            gson = JsonUtils.gson;
            final Organization organization = model.getOrganization();
            cv.put(WalletItemColumns.COLUMN_NAME_ORGANIZATION, !(gson instanceof Gson) ? gson.toJson(organization,
                    Organization.class) :
                    GsonInstrumentation.toJson(gson, organization, Organization.class)
            );

            return cv;
        }

        @Override
        public Payment fromCursor(Cursor cursor) {
            Payment entity = new Payment();
            // Columns are read by position, not by name, so the cursor must list them in
            // ALL_COLUMN_NAMES order.
            entity.id = cursor.getString(0);
            entity.setPaymentMethod(cursor.getInt(1));
            long date = cursor.getLong(2);
            // Undoes the -1 written for a missing date. Any negative stored value, not only -1,
            // comes back as null.
            entity.setPaymentDate(date < 0 ? null : new DateTime(date));
            entity.setPrice(Double.valueOf(cursor.getDouble(3)));
            entity.setTransactionId(cursor.getString(4));
            // The ordinal written from getEntityType is turned back into a PaymentType. A stored
            // int outside 0 to values().length-1 throws ArrayIndexOutOfBoundsException, and
            // reordering PaymentType changes what existing rows mean.
            entity.setType(Payment.PaymentType.values()[cursor.getInt(5)]);
            Gson gson = JsonUtils.gson;
            String string = cursor.getString(6);

            // Parses the stored JSON back into a Listing, with the same Gson routing that
            // toContentValues used.
            entity.setEntityDetails(!(gson instanceof Gson) ? gson.<com.quaneto.orm.model.Listing>fromJson(string,
                    Listing.class) :
                    GsonInstrumentation.<com.quaneto.orm.model.Listing>fromJson(gson, string, Listing.class)
            );
            // Follows the same ordinal rule as the type column: a status that was null when
            // written comes back as the first PaymentStatus constant.
            entity.setStatus(Payment.PaymentStatus.values()[cursor.getInt(7)]);
            entity.setTransactionStatus(cursor.getInt(8));
            entity.setDescription(cursor.getString(9));
            gson = JsonUtils.gson;
            string = cursor.getString(10);
            // Parses the organization JSON from column 10 back into an Organization.
            entity.setOrganization((Organization) (!(gson instanceof Gson) ? gson.fromJson(string,
                    Organization.class) :
                    GsonInstrumentation.fromJson(gson, string, Organization.class)
            ));

            return entity;

        }

    }

    /**
     * The Table creation (SQL).
     */
    public static final String SQL_CREATE_ENTRIES = "CREATE TABLE " + WalletItemColumns.TABLE_NAME + " ("
            + "_id" + " TEXT PRIMARY KEY,"
            + WalletItemColumns.COLUMN_NAME_PAYMENT_METHOD + " INTEGER,"
            + WalletItemColumns.COLUMN_NAME_PAYMENT_DATE + " INTEGER,"
            + WalletItemColumns.COLUMN_NAME_PRICE + " REAL,"
            + WalletItemColumns.COLUMN_NAME_TRANSACTION_ID + " INTEGER,"
            + WalletItemColumns.COLUMN_NAME_WALLET_ITEM_TYPE + " INTEGER,"
            + WalletItemColumns.COLUMN_NAME_DETAILS + " TEXT,"
            + WalletItemColumns.COLUMN_NAME_STATUS + " INTEGER,"
            + WalletItemColumns.COLUMN_NAME_TRANSACTION_STATUS + " INTEGER,"
            + WalletItemColumns.COLUMN_NAME_DESCRIPTION + " TEXT,"
            + WalletItemColumns.COLUMN_NAME_ORGANIZATION + " TEXT"
            + " )";

    /**
     * The Table deletion (SQL).
     */
    public static final String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + WalletItemColumns.TABLE_NAME;


    /**
     * Relative path strings, built from the same table name and segments as ENTITY_URI and
     * LIST_URI.
     */
    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", WalletItemColumns.TABLE_NAME, "entity");
    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", WalletItemColumns.TABLE_NAME, "list");

    /**
     * The MIME type of a directory of items.
     */
    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BASE_DIR_CONTENT_TYPE,
            WalletItemColumns.TABLE_NAME);
    /**
     * The MIME type of a single item.
     */
    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BASE_ITEM_CONTENT_TYPE,
            WalletItemColumns.TABLE_NAME);

    /**
     * Items content types and URIs for single and list match.
     */
    public static final Uri ENTITY_URI = BASE_CONTENT_URI.buildUpon().appendPath(WalletItemColumns.TABLE_NAME).appendPath("entity").build();
    public static final Uri LIST_URI = BASE_CONTENT_URI.buildUpon().appendPath(WalletItemColumns.TABLE_NAME).appendPath("list").build();

    /** The instance. */
    private static final WalletItemTable INSTANCE = new WalletItemTable();

    /**
     * Instantiates a new wallet item table.
     */
    private WalletItemTable() {
    }

    /**
     * Gets the single instance of WalletItemTable.
     * 
     * @return single instance of WalletItemTable
     */
    public static WalletItemTable getInstance() {
        // Every caller shares this one table object, created eagerly when the class loads.
        return INSTANCE;
    }

    @Override
    public String getTableName() {
        return WalletItemColumns.TABLE_NAME;
    }

    @Override
    public Uri getEntityUri(String id) {
        // appendPath adds the id as one encoded segment. For example, id "42" gives ENTITY_URI
        // followed by /42, and a space in an id is percent-encoded.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseMapper<Payment> getMapper() {
        // Hands out the shared mapper, so every read and write uses the same column mapping.
        return WalletItemMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        // Hands out the array itself; its order is the one fromCursor depends on.
        return WalletItemColumns.ALL_COLUMN_NAMES;
    }

}
