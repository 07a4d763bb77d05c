package com.quaneto.app.di.component;

import android.content.Context;

import com.quaneto.storage.KeyValueStore;
import com.quaneto.storage.SharedPrefsStorage;

/**
 * The storage module of the application graph: where the token stores keep their values.
 */
public class LoggingModule {

    public KeyValueStore keyValueStore(Context context) {
        return new SharedPrefsStorage(context);
    }
}
