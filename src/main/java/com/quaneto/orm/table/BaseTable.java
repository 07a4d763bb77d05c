package com.quaneto.orm.table;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.Collection;

/**
 * One table of the local store, reached through DataProvider's content URIs. Each table names its
 * rows, its columns and the mapper between a row and an entity.
 */
public abstract class BaseTable<E> {

    /**
     * Must equal the authority that the manifest declares for DataProvider.
     */
    public static final String CONTENT_AUTHORITY = "com.sarcs.members.provider";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public static final String BASE_DIR_CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE;

    public static final String BASE_ITEM_CONTENT_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE;

    public abstract Uri getEntityUri(String id);

    public abstract Uri getListUri();

    public abstract BaseMapper<E> getMapper();

    public abstract String[] getAllColumnNames();

    public abstract String getTableName();

    /**
     * Every table keeps its key in the "_id" column.
     */
    public interface Columns extends android.provider.BaseColumns {
    }

    /**
     * Turns an entity into a row and a cursor row back into an entity.
     */
    public abstract static class BaseMapper<E> {

        public abstract ContentValues toContentValues(E entity);

        public abstract E fromCursor(Cursor cursor);

        public ContentValues[] toContentValuesArray(Collection<E> entities) {
            ContentValues[] values = new ContentValues[entities.size()];
            int i = 0;
            for (E entity : entities) {
                values[i++] = toContentValues(entity);
            }
            return values;
        }
    }
}
