/*
 * Reads and writes the entities of one table through the content resolver. It uses the table's
 * list URI for queries, bulk inserts, updates and deletes, and the entity URI for single updates.
 * The table's mapper turns cursor rows into entities and entities into ContentValues, and each
 * subclass supplies the table through getTable.
 */
package com.quaneto.cache;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.quaneto.model.Entity;
import com.quaneto.orm.table.BaseTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ResolverDao<E extends Entity> {

	/**
	 * The context is not kept.
	 */
	protected ResolverDao(Context context) {
	}

	protected abstract BaseTable<E> getTable();
	
	protected E queryFirst(Context context, String where, String[] whereArgs, String orderBy) {
		BaseTable<E> table = getTable();
		Cursor cursor = context.getContentResolver().query(table.getListUri(),  table.getAllColumnNames(), where, whereArgs, orderBy);
		// Returns null when the cursor has no rows, and closes the cursor before returning.
		E entity = (cursor.moveToFirst()) ? (E) table.getMapper().fromCursor(cursor) : null;
		cursor.close();
		return entity;
	}

	protected List<E> queryAll(Context context) {
		return queryWhere(context, null);
	}
	
	protected List<E> queryList(Context context, String where, String[] whereArgs, String orderBy) {
		// Maps every row of the query into an entity, and readAll closes the cursor.
		return readAll(context.getContentResolver().query(getTable().getListUri(), getTable().getAllColumnNames(), where, whereArgs, orderBy));
	}

	// updates the row with the entity's id, inserts the entity if no row was updated
	protected boolean updateOrInsert(Context context, E e) {
		boolean updated = false;
		ContentResolver resolver = context.getContentResolver();
		BaseTable<E> table = getTable();
		// An empty or null id skips the update and goes straight to insert.
		if (!TextUtils.isEmpty(e.id)) {
			int rows = resolver.update(table.getEntityUri(e.id), table.getMapper().toContentValues(e), null, null);
			// Only exactly one updated row counts; zero rows, or more than one, falls through to
			// insert.
			if (rows == 1) {
				updated = true;
			}
		}
		if (!updated) {
			updated = insert(context, e);
		}
		return updated;
	}

	protected List<E> queryWhere(Context context, String orderBy) {
		return queryList(context, null, null, orderBy);
	}
	
	protected List<E> readAll(Cursor cursor) {
		BaseTable<E> table = getTable();
		List<E> items = new ArrayList<E>();
		if (cursor.moveToFirst()) {
			do {
				items.add(table.getMapper().fromCursor(cursor));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return items;
	}
	
	protected boolean insert(Context context, E e) {
		ContentResolver resolver = context.getContentResolver();
		BaseTable<E> table = getTable();
		Uri uri = resolver.insert(table.getListUri(), table.getMapper().toContentValues(e));
		// Success means the provider returned a URI for the new row.
		return (uri != null);
	}
	
	protected boolean insertAll(Context context, Collection<E> entries) {
		BaseTable<E> table = getTable();
		ContentValues[] values = table.getMapper().toContentValuesArray(entries);
		// An empty collection, or a provider that inserts nothing, gives false.
		return context.getContentResolver().bulkInsert(table.getListUri(), values) > 0;
	}

	protected int updateWhere(Context context, ContentValues values, String where, String[] whereArgs) {
		BaseTable<E> table = getTable();
		return context.getContentResolver().update(table.getListUri(), values, where, whereArgs);
	}

	protected boolean deleteWhere(Context context, String where, String[] whereArgs) {
		BaseTable<E> table = getTable();
		int rows = context.getContentResolver().delete(table.getListUri(), where, whereArgs);
		// Returns false when no row matched, so deleting from an empty table reports failure.
		return rows != 0;
	}

	protected boolean clear(Context context) {
		// A null selection deletes every row of the table.
		return deleteWhere(context, null, null);
	}
}
