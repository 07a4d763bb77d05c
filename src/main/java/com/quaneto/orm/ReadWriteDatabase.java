/*
 * Exposes readable and writable SQLite handles without tying callers to a helper.
 */
package com.quaneto.orm;

import android.database.sqlite.SQLiteDatabase;

public interface ReadWriteDatabase {
    SQLiteDatabase getReadableDatabase();

    SQLiteDatabase getWritableDatabase();
}
