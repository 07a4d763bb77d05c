/*
 * Defines the SQLite schema, content URIs and MIME types for the event table, and converts Event
 * objects to and from its rows. The singleton table object supplies the URIs, the column list and
 * its EventBinder. The binder's toContentValues flattens an Event into ContentValues for writes,
 * and its fromCursor rebuilds an Event from a cursor row. Nested objects and lists are stored as
 * Gson JSON text, dates as epoch milliseconds, the category as an enum ordinal and the attending
 * flag as 1 or 0. fromCursor reads by position, so cursors must carry the columns in
 * ALL_COLUMN_NAMES order.
 */
package com.quaneto.orm.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.upload2.CropResult;
import com.quaneto.enums.ShopCategory;
import com.quaneto.orm.feed.Event;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.model.Address2;
import com.quaneto.utils.ItemList;
import com.quaneto.utils.JsonUtils;
import com.quaneto.utils.StringUtils;

import org.joda.time.DateTime;

public class EventTable extends BaseTable<Event> {

    /**
     * MIME types for a set of event rows and for a single row, each joining the shared base type
     * with the table name.
     */
    public static final String CONTENT_DIR_TYPE = StringUtils.joinNonEmpty("/", BASE_DIR_CONTENT_TYPE,
                                                                            EventColumns.TABLE_NAME);
    public static final String CONTENT_ITEM_TYPE = StringUtils.joinNonEmpty("/", BASE_ITEM_CONTENT_TYPE,
                                                                            EventColumns.TABLE_NAME);
    /**
     * Relative paths table/entity and table/list, matching the segments that ENTITY_URI and
     * LIST_URI append below.
     */
    public static final String ENTITY_PATH = StringUtils.joinNonEmpty("/", EventColumns.TABLE_NAME, "entity");
    public static final String LIST_PATH = StringUtils.joinNonEmpty("/", EventColumns.TABLE_NAME, "list");

    /**
     * The id is a text primary key. Nested values (items, photos, author, participants, location)
     * live as JSON text, while category, both dates, the attending flag and the participant count
     * are integers. Column order here matches ALL_COLUMN_NAMES.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + EventColumns.TABLE_NAME + " (" +
                    EventColumns._ID + " TEXT PRIMARY KEY," +
                    EventColumns.COLUMN_NAME_NAME + " TEXT," +
                    EventColumns.COLUMN_NAME_DESCR + " TEXT," +
                    EventColumns.COLUMN_NAME_CATEGORY + " INTEGER," +
                    EventColumns.COLUMN_NAME_ITEMS + " TEXT," +
                    EventColumns.COLUMN_NAME_START_DATE + " INTEGER," +
                    EventColumns.COLUMN_NAME_END_DATE + " INTEGER," +
                    EventColumns.COLUMN_NAME_PHOTOS + " TEXT," +
                    EventColumns.COLUMN_NAME_AUTHOR + " TEXT," +
                    EventColumns.COLUMN_NAME_COMMUNITY + " TEXT," +
                    EventColumns.COLUMN_NAME_PARTICIPANTS + " TEXT," +
                    EventColumns.COLUMN_NAME_IS_ATTENDING + " INTEGER," +
                    EventColumns.COLUMN_NAME_LOCATION + " TEXT," +
                    EventColumns.COLUMN_NAME_PARTICIPANTS_COUNT + " INTEGER" +
                    ")";
    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + EventColumns.TABLE_NAME;

    /**
     * Sole instance; the private constructor keeps callers on getInstance.
     */
    private static final EventTable INSTANCE = new EventTable();

    public static final Uri ENTITY_URI = BASE_CONTENT_URI.buildUpon().appendPath(EventColumns.TABLE_NAME).appendPath("entity").build();
    public static final Uri LIST_URI = BASE_CONTENT_URI.buildUpon().appendPath(EventColumns.TABLE_NAME).appendPath("list").build();


    private EventTable() {
    }

    public static EventTable getInstance() {
        return INSTANCE;
    }

    @Override
    public Uri getEntityUri(String id) {
        // Appends the id as one more path segment, so id "42" yields ENTITY_URI followed by /42.
        return ENTITY_URI.buildUpon().appendPath(id).build();
    }

    @Override
    public Uri getListUri() {
        return LIST_URI;
    }

    @Override
    public BaseTable.BaseMapper<Event> getMapper() {
        return EventBinder.INSTANCE;
    }


    @Override
    public String[] getAllColumnNames() {
        return EventColumns.ALL_COLUMN_NAMES;
    }

    @Override
    public String getTableName() {
        return EventColumns.TABLE_NAME;
    }


    public static class EventColumns implements Columns {
        public static final String TABLE_NAME = "event";
        public static final String COLUMN_NAME_NAME = "name";
        public static final String COLUMN_NAME_DESCR = "descr";
        public static final String COLUMN_NAME_CATEGORY = "category";
        public static final String COLUMN_NAME_ITEMS = "items";
        public static final String COLUMN_NAME_START_DATE = "start_date";
        public static final String COLUMN_NAME_END_DATE = "end_date";
        public static final String COLUMN_NAME_PHOTOS = "photos";
        public static final String COLUMN_NAME_AUTHOR = "author";
        public static final String COLUMN_NAME_COMMUNITY = "community";
        public static final String COLUMN_NAME_PARTICIPANTS = "participants";
        public static final String COLUMN_NAME_IS_ATTENDING = "is_attending";
        public static final String COLUMN_NAME_LOCATION = "location";
        public static final String COLUMN_NAME_PARTICIPANTS_COUNT  = "participants_count";

        /**
         * Positions in this array are the indexes fromCursor reads (0 is _ID, 13 is
         * participants_count), so inserting or reordering a name here means changing fromCursor
         * too.
         */
        public static final String[] ALL_COLUMN_NAMES = new String[]{
                _ID,
                COLUMN_NAME_NAME,
                COLUMN_NAME_DESCR,
                COLUMN_NAME_CATEGORY,
                COLUMN_NAME_ITEMS,
                COLUMN_NAME_START_DATE,
                COLUMN_NAME_END_DATE,
                COLUMN_NAME_PHOTOS,
                COLUMN_NAME_AUTHOR,
                COLUMN_NAME_COMMUNITY,
                COLUMN_NAME_PARTICIPANTS,
                COLUMN_NAME_IS_ATTENDING,
                COLUMN_NAME_LOCATION,
                COLUMN_NAME_PARTICIPANTS_COUNT,
        };

    }

    @Instrumented
    public static class EventBinder extends BaseTable.BaseMapper<Event> {
        private static final EventBinder INSTANCE = new EventBinder();

        public Event newEntity() {
            return new Event();
        }

        @Override
        public ContentValues toContentValues(Event from) {
            // One shared Gson instance serializes every nested field below, and fromCursor uses
            // the same one so the JSON round-trips.
            final Gson gson = JsonUtils.gson;

            final ContentValues values = new ContentValues();
            values.put(Columns._ID, from.id);
            values.put(EventColumns.COLUMN_NAME_NAME, from.getName());
            values.put(EventColumns.COLUMN_NAME_DESCR, from.getDescription());
            // Stores the enum ordinal. A null category is written as 0, so on read it comes back
            // as the first ShopCategory constant rather than null, and reordering the enum changes
            // what stored rows mean.
            values.put(EventColumns.COLUMN_NAME_CATEGORY, from.getCategory() == null ? 0 : from.getCategory().ordinal());
            values.put(EventColumns.COLUMN_NAME_ITEMS, gson.toJson(from.getItems()));
            // -1 stands for a missing date
            values.put(EventColumns.COLUMN_NAME_START_DATE, from.getStartDate() == null ? -1 : from.getStartDate().getMillis());
            // Same encoding as the start date.
            values.put(EventColumns.COLUMN_NAME_END_DATE, from.getEndDate() == null ? -1 : from.getEndDate().getMillis());
            values.put(EventColumns.COLUMN_NAME_PHOTOS, gson.toJson(from.getPhotos()));
            values.put(EventColumns.COLUMN_NAME_AUTHOR, gson.toJson(from.getAuthor()));
            values.put(EventColumns.COLUMN_NAME_COMMUNITY, from.getCommunity());
            values.put(EventColumns.COLUMN_NAME_PARTICIPANTS, gson.toJson(from.getParticipants()));
            // The flag is stored as 1 or 0, and fromCursor treats only 1 as true.
            values.put(EventColumns.COLUMN_NAME_IS_ATTENDING, from.isAttending() ? 1 : 0);
            values.put(EventColumns.COLUMN_NAME_LOCATION, gson.toJson(from.getLocation()));
            values.put(EventColumns.COLUMN_NAME_PARTICIPANTS_COUNT, from.getParticipantsCount());
            return values;
        }

        @Override
        public Event fromCursor(Cursor cursor) {
            final Gson gson = JsonUtils.gson;

            final Event entity = newEntity();
            // Reads by fixed position, so the cursor must be projected with ALL_COLUMN_NAMES in
            // its declared order.
            entity.id = cursor.getString(0);
            entity.name(cursor.getString(1));
            entity.description(cursor.getString(2));
            // Turns the stored ordinal back into the enum constant; a stored value outside the
            // enum's range throws ArrayIndexOutOfBoundsException.
            entity.setCategory(ShopCategory.values()[cursor.getInt(3)]);
            entity.setItems(gson.fromJson(cursor.getString(4), ItemList.class));
            final long startDateMillis = cursor.getLong(5);
            // Any negative value becomes null, not just the -1 written for a missing date, so an
            // instant before the epoch, stored as negative millis, also reads back as null.
            entity.setStartDate(startDateMillis < 0 ? null : new DateTime(startDateMillis));
            final long endDateMillis = cursor.getLong(6);
            entity.endDate(endDateMillis < 0 ? null : new DateTime(endDateMillis));
            // Photos are read back as a CropResult array.
            entity.setPhotos(gson.fromJson(cursor.getString(7), CropResult[].class));
            entity.setAuthor(gson.fromJson(cursor.getString(8), Member.class));
            entity.setCommunity(cursor.getString(9));
            entity.setParticipants(gson.fromJson(cursor.getString(10), ItemList.class));
            entity.setAttending(cursor.getInt(11) == 1);
            entity.setLocation(gson.fromJson(cursor.getString(12), Address2.class));
            entity.participantsCount(cursor.getInt(13));
            return entity;
        }

    }

}
