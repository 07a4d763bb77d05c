/*
 * Maps Product objects to and from rows of a SQLite table named shop_item, and exposes the content
 * URIs and MIME-type strings for reaching it. ShopItemTable is the singleton BaseTable that
 * supplies the table name, projection, URIs and mapper. ShopItemMapper converts a Product to
 * ContentValues for writing and back from a Cursor for reading. The order of columns in
 * SQL_CREATE_ENTRIES, in ALL_COLUMN_NAMES and in the index reads of fromCursor is the same, and
 * fromCursor depends on a cursor projected in that order.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.enums.DeliveryType;
import com.quaneto.enums.ShopCategory;
import com.quaneto.orm.feed.Product;
import com.quaneto.orm.model.Address2;
import com.quaneto.upload2.CropResult;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.StringUtils;

public class ShopItemTable extends BaseTable<Product> {

    /**
     * Single shared instance behind a private constructor; obtained through getInstance.
     */
    private static final ShopItemTable INSTANCE = new ShopItemTable();

    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BASE_DIR_CONTENT_TYPE, "shop_item");
    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BASE_ITEM_CONTENT_TYPE, "shop_item");
    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", "shop_item", "entity");
    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", "shop_item", "list");
    /**
     * Both URIs sit under BASE_CONTENT_URI with the segment shop_item; the entity one gains an id
     * segment in getEntityUri.
     */
    public static final Uri ENTITY_URI = BASE_CONTENT_URI.buildUpon().appendPath("shop_item").appendPath("entity").build();
    public static final Uri LIST_URI = BASE_CONTENT_URI.buildUpon().appendPath("shop_item").appendPath("list").build();

    /**
     * Category and delivery method are stored as INTEGER enum ordinals, price as REAL, and item
     * category, photos and location as TEXT. _id is a TEXT primary key, so ids come from the
     * Product objects rather than from SQLite.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE shop_item (" +
                    "_id TEXT PRIMARY KEY," +
                    ShopItemColumns.COLUMN_NAME_NAME + " TEXT," +
                    ShopItemColumns.COLUMN_NAME_DESCR + " TEXT," +
                    ShopItemColumns.COLUMN_NAME_CATEGORY + " INTEGER," +
                    ShopItemColumns.COLUMN_NAME_ITEM_CATEGORY + " TEXT," +
                    ShopItemColumns.COLUMN_NAME_QUANTITY + " INTEGER," +
                    ShopItemColumns.COLUMN_NAME_PRICE + " REAL," +
                    ShopItemColumns.COLUMN_NAME_DELIVERY_METHOD + " INTEGER," +
                    ShopItemColumns.COLUMN_NAME_AUTHOR + " TEXT," +
                    ShopItemColumns.COLUMN_NAME_COMMUNITY + " TEXT," +
                    ShopItemColumns.COLUMN_NAME_PHOTOS + " TEXT," +
                    ShopItemColumns.COLUMN_NAME_LOCATION + " TEXT)";

    /**
     * IF EXISTS lets this run safely on a database where shop_item was never created.
     */
    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS shop_item";

    private ShopItemTable() {}

    public static ShopItemTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String id) {
        // For id abc the result is .../shop_item/entity/abc; appendPath encodes the segment, so
        // reserved characters in the id do not split it into extra path parts.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseMapper<Product> getMapper() {
        return ShopItemMapper.INSTANCE;
    }

    @Override
    public String[] getAllColumnNames() {
        return ShopItemColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return ShopItemColumns.TABLE_NAME;
    }

    @Instrumented
    public static class ShopItemMapper extends BaseMapper<Product> {

        private static final ShopItemMapper INSTANCE = new ShopItemMapper();

        /**
         * Called by fromCursor, so every row read produces a new Product.
         */
        public Product createEntity() {
            return new Product();
        }

        @Override
        public ContentValues toContentValues(Product shopItem) {
            // Values are keyed by column name, so the order of these puts is free; only fromCursor
            // depends on column positions.
            ContentValues values = new ContentValues();
            values.put("_id", shopItem.id);
            values.put(ShopItemColumns.COLUMN_NAME_NAME, shopItem.getName());
            values.put(ShopItemColumns.COLUMN_NAME_DESCR, shopItem.getDescription());
            // A null category is written as 0, which is also the ordinal of the first ShopCategory
            // constant, so it reads back as that constant rather than null. Stored ordinals tie
            // saved rows to the current order of the enum's constants.
            values.put(ShopItemColumns.COLUMN_NAME_CATEGORY, shopItem.getCategory() == null ? 0 : shopItem.getCategory().ordinal());
            // The item category is kept as the text JsonUtils.gson.toJson produces and is read
            // back as Product.ItemCategory.
            values.put(ShopItemColumns.COLUMN_NAME_ITEM_CATEGORY, JsonUtils.gson.toJson(shopItem.getItemCategory()));
            values.put(ShopItemColumns.COLUMN_NAME_QUANTITY, shopItem.getQuantity());
            // Stored in a REAL column and read with getDouble, so prices keep their fraction, for
            // example 9.99 stays 9.99 rather than becoming 9.
            values.put(ShopItemColumns.COLUMN_NAME_PRICE, shopItem.getPrice());
            // The delivery method follows the same rule as the category: null becomes 0, which
            // reads back as the first DeliveryType constant.
            values.put(ShopItemColumns.COLUMN_NAME_DELIVERY_METHOD, shopItem.getDeliveryMethod() == null ? 0 : shopItem.getDeliveryMethod().ordinal());
            values.put(ShopItemColumns.COLUMN_NAME_AUTHOR, shopItem.getAuthor());
            values.put(ShopItemColumns.COLUMN_NAME_COMMUNITY, shopItem.getCommunity());
            values.put(ShopItemColumns.COLUMN_NAME_PHOTOS, JsonUtils.gson.toJson(shopItem.getPhotos()));
            values.put(ShopItemColumns.COLUMN_NAME_LOCATION, JsonUtils.gson.toJson(shopItem.getLocation()));
            return values;
        }

        @Override
        public Product fromCursor(Cursor cursor) {
            final Product product = createEntity();
            product.id = cursor.getString(0);
            product.setName(cursor.getString(1));
            product.setDescription(cursor.getString(2));
            // The stored ordinal indexes ShopCategory.values() directly; a number outside the
            // enum's range throws ArrayIndexOutOfBoundsException.
            product.setCategory(ShopCategory.values()[cursor.getInt(3)]);
            product.setItemCategory(JsonUtils.gson.fromJson(cursor.getString(4), Product.ItemCategory.class));
            product.setQuantity(cursor.getInt(5));
            product.setPrice(cursor.getDouble(6));
            // Index 7 is delivery_method; as with the category, the integer must be a valid
            // DeliveryType ordinal or the array access throws.
            product.setDeliveryMethod(DeliveryType.values()[cursor.getInt(7)]);
            product.setAuthor(cursor.getString(8));
            product.setCommunity(cursor.getString(9));
            // Photos are read back into CropResult[] and location into Address2, mirroring the
            // toJson calls in toContentValues.
            product.setPhotos(JsonUtils.gson.fromJson(cursor.getString(10), CropResult[].class));
            product.setLocation(JsonUtils.gson.fromJson(cursor.getString(11), Address2.class));
            return product;
        }

    }

    /**
     * Column names for the shop_item table; BaseColumns supplies _ID, equal to the _id string the
     * schema and mapper write literally.
     */
    public static class ShopItemColumns implements BaseColumns {

        public static final String TABLE_NAME           = "shop_item";
        public static final String COLUMN_NAME_NAME           = "name";
        public static final String COLUMN_NAME_DESCR          = "descr";
        public static final String COLUMN_NAME_CATEGORY       = "category";
        public static final String COLUMN_NAME_ITEM_CATEGORY  = "item_category";
        public static final String COLUMN_NAME_QUANTITY       = "quantity";
        public static final String COLUMN_NAME_PRICE          = "price";
        public static final String COLUMN_NAME_DELIVERY_METHOD= "delivery_method";
        public static final String COLUMN_NAME_AUTHOR         = "author";
        public static final String COLUMN_NAME_COMMUNITY      = "community";
        public static final String COLUMN_NAME_PHOTOS         = "photos";
        public static final String COLUMN_NAME_LOCATION       = "location";

        /**
         * getAllColumnNames returns this array as the projection, and fromCursor's indexes 0 to 11
         * follow this order.
         */
        public static final String[] ALL_COLUMN_NAMES = new String[] {
                "_id",
                COLUMN_NAME_NAME,
                COLUMN_NAME_DESCR,
                COLUMN_NAME_CATEGORY,
                COLUMN_NAME_ITEM_CATEGORY,
                COLUMN_NAME_QUANTITY,
                COLUMN_NAME_PRICE,
                COLUMN_NAME_DELIVERY_METHOD,
                COLUMN_NAME_AUTHOR,
                COLUMN_NAME_COMMUNITY,
                COLUMN_NAME_PHOTOS,
                COLUMN_NAME_LOCATION
        };

    }

}
