/*
 * Maps Promotion objects to and from rows of a SQLite table named promotion, and exposes the
 * content URIs and MIME-type strings for reaching that table. The outer singleton gives BaseTable
 * the table name, projection, URIs and mapper. PromotionMapper turns a Promotion into
 * ContentValues for writing and rebuilds one from a Cursor for reading. The schema string, the
 * ALL_COLUMN_NAMES projection and the positional reads in fromCursor list the columns in the same
 * order. fromCursor only works on a cursor projected that way, so a new column must go in the same
 * place in all three.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.enums.ShopCategory;
import com.quaneto.orm.feed.Promotion;
import com.quaneto.orm.model.Address2;
import com.quaneto.upload2.CropResult;
import com.quaneto.utils.ItemList;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.StringUtils;

import org.joda.time.DateTime;

public class PromotionTable extends BaseTable<Promotion> {

    /**
     * Single shared instance; the constructor is private, so callers reach the table through
     * getInstance.
     */
    private static final PromotionTable INSTANCE = new PromotionTable();

    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BASE_DIR_CONTENT_TYPE, "promotion");
    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BASE_ITEM_CONTENT_TYPE, "promotion");
    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", "promotion", "entity");
    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", "promotion", "list");
    /**
     * Both URIs sit under BASE_CONTENT_URI with the segment promotion; getEntityUri extends the
     * entity one with an id, while getListUri returns the list one unchanged.
     */
    public static final Uri ENTITY_URI = BASE_CONTENT_URI.buildUpon().appendPath("promotion").appendPath("entity").build();
    public static final Uri LIST_URI = BASE_CONTENT_URI.buildUpon().appendPath("promotion").appendPath("list").build();

    /**
     * Dates are stored as INTEGER millis, the category as an INTEGER enum ordinal, and photos,
     * items and location as TEXT. The _id is a TEXT primary key rather than an INTEGER rowid
     * alias, so ids come from the Promotion objects and are not generated by SQLite.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE promotion (" +
                    "_id TEXT PRIMARY KEY," +
                    PromotionColumns.COLUMN_NAME_NAME + " TEXT," +
                    PromotionColumns.COLUMN_NAME_DESCR + " TEXT," +
                    PromotionColumns.COLUMN_NAME_START_DATE + " INTEGER," +
                    PromotionColumns.COLUMN_NAME_END_DATE + " INTEGER," +
                    PromotionColumns.COLUMN_NAME_DISCOUNT + " INTEGER," +
                    PromotionColumns.COLUMN_NAME_PHOTOS + " TEXT," +
                    PromotionColumns.COLUMN_NAME_SHOP + " TEXT," +
                    PromotionColumns.COLUMN_NAME_ITEMS + " TEXT," +
                    PromotionColumns.COLUMN_NAME_AUTHOR + " TEXT," +
                    PromotionColumns.COLUMN_NAME_COMMUNITY + " TEXT," +
                    PromotionColumns.COLUMN_NAME_CATEGORY + " INTEGER," +
                    PromotionColumns.COLUMN_NAME_LOCATION + " TEXT)";

    /**
     * IF EXISTS makes the drop a no-op on a database that never had the table, so it can run
     * before SQL_CREATE_ENTRIES when the schema is rebuilt.
     */
    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS promotion";

    private PromotionTable() {}

    public static PromotionTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String id) {
        // Adds the id as one more path segment, so id 42 gives .../promotion/entity/42. appendPath
        // encodes the segment, so an id containing a slash stays a single segment.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseMapper<Promotion> getMapper() {
        return PromotionMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        return PromotionColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return PromotionColumns.TABLE_NAME;
    }

    @Instrumented
    public static class PromotionMapper extends BaseMapper<Promotion> {

        private static final PromotionMapper INSTANCE = new PromotionMapper();

        /**
         * fromCursor calls this factory, so every row read yields a fresh Promotion.
         */
        public Promotion createEntity() {
            return new Promotion();
        }

        @Override
        public ContentValues toContentValues(Promotion promotion) {
            // Values are keyed by column name, so the order of the puts below does not matter,
            // unlike the positional reads in fromCursor.
            ContentValues values = new ContentValues();
            values.put("_id", promotion.id);
            values.put(PromotionColumns.COLUMN_NAME_NAME, promotion.getName());
            values.put(PromotionColumns.COLUMN_NAME_DESCR, promotion.getDescription());
            // A missing date is stored as -1
            values.put(PromotionColumns.COLUMN_NAME_START_DATE, promotion.getStartDate() == null ? -1 : promotion.getStartDate().getMillis());
            // The end date uses the same -1 marker, so a Promotion with no end date writes
            // end_date = -1 and reads back with a null end date.
            values.put(PromotionColumns.COLUMN_NAME_END_DATE, promotion.getEndDate() == null ? -1 : promotion.getEndDate().getMillis());
            values.put(PromotionColumns.COLUMN_NAME_DISCOUNT, promotion.getDiscount());
            // Photos, items and location are written as the text JsonUtils.gson.toJson produces.
            // fromCursor reads them back as CropResult[], ItemList and Address2, so a type change
            // here needs the matching change there.
            values.put(PromotionColumns.COLUMN_NAME_PHOTOS, JsonUtils.gson.toJson(promotion.getPhotos()));
            values.put(PromotionColumns.COLUMN_NAME_SHOP, promotion.getShop());
            values.put(PromotionColumns.COLUMN_NAME_ITEMS, JsonUtils.gson.toJson(promotion.getItems()));
            values.put(PromotionColumns.COLUMN_NAME_AUTHOR, promotion.getAuthor());
            values.put(PromotionColumns.COLUMN_NAME_COMMUNITY, promotion.getCommunity());
            // A null category is written as 0, the same number as the first ShopCategory constant,
            // so a missing category comes back as that first constant rather than null. Because
            // the ordinal is stored, reordering or inserting ShopCategory constants changes the
            // meaning of rows already saved.
            values.put(PromotionColumns.COLUMN_NAME_CATEGORY, promotion.getCategory() == null ? 0 : promotion.getCategory().ordinal());
            values.put(PromotionColumns.COLUMN_NAME_LOCATION, JsonUtils.gson.toJson(promotion.getLocation()));
            return values;
        }

        @Override
        public Promotion fromCursor(Cursor cursor) {
            // Reads by column index, so the cursor must be queried with ALL_COLUMN_NAMES or
            // columns in the same order: index 0 is _id and index 12 is location.
            final Promotion promotion = createEntity();
            promotion.id = cursor.getString(0);
            promotion.setName(cursor.getString(1));
            promotion.setDescription(cursor.getString(2));
            final long startDate = cursor.getLong(3);
            // Any negative value counts as the missing-date marker and becomes null; otherwise it
            // is epoch millis, so 1000 becomes a DateTime one second after the epoch.
            promotion.setStartDate(startDate < 0 ? null : new DateTime(startDate));
            final long endDate = cursor.getLong(4);
            promotion.setEndDate(endDate < 0 ? null : new DateTime(endDate));
            promotion.setDiscount(cursor.getInt(5));
            promotion.setPhotos(JsonUtils.gson.fromJson(cursor.getString(6), CropResult[].class));
            promotion.setShop(cursor.getString(7));
            promotion.setItems(JsonUtils.gson.fromJson(cursor.getString(8), ItemList.class));
            promotion.setAuthor(cursor.getString(9));
            promotion.setCommunity(cursor.getString(10));
            // The stored ordinal indexes ShopCategory.values() directly; a number outside 0 to
            // values().length - 1 throws ArrayIndexOutOfBoundsException.
            promotion.setCategory(ShopCategory.values()[cursor.getInt(11)]);
            promotion.setLocation(JsonUtils.gson.fromJson(cursor.getString(12), Address2.class));
            return promotion;
        }

    }

    /**
     * Column names for the promotion table; BaseColumns supplies _ID, whose value is the same _id
     * string the schema and mapper write literally.
     */
    public static class PromotionColumns implements BaseColumns {

        public static final String TABLE_NAME          = "promotion";
        public static final String COLUMN_NAME_NAME        = "name";
        public static final String COLUMN_NAME_DESCR       = "descr";
        public static final String COLUMN_NAME_START_DATE  = "start_date";
        public static final String COLUMN_NAME_END_DATE    = "end_date";
        public static final String COLUMN_NAME_DISCOUNT    = "doscount";
        public static final String COLUMN_NAME_PHOTOS      = "photos";
        public static final String COLUMN_NAME_SHOP       = "shop";
        public static final String COLUMN_NAME_ITEMS       = "items";
        public static final String COLUMN_NAME_AUTHOR      = "author";
        public static final String COLUMN_NAME_COMMUNITY   = "community";
        public static final String COLUMN_NAME_CATEGORY    = "category";
        public static final String COLUMN_NAME_LOCATION    = "location";

        /**
         * getAllColumnNames hands this array to callers as the projection; fromCursor's indexes
         * depend on its order.
         */
        public static final String[] ALL_COLUMN_NAMES = new String[] {
                "_id",
                COLUMN_NAME_NAME,
                COLUMN_NAME_DESCR,
                COLUMN_NAME_START_DATE,
                COLUMN_NAME_END_DATE,
                COLUMN_NAME_DISCOUNT,
                COLUMN_NAME_PHOTOS,
                COLUMN_NAME_SHOP,
                COLUMN_NAME_ITEMS,
                COLUMN_NAME_AUTHOR,
                COLUMN_NAME_COMMUNITY,
                COLUMN_NAME_CATEGORY,
                COLUMN_NAME_LOCATION
        };

    }

}
