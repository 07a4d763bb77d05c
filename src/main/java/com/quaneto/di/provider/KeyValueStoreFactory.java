/*
 * Builds a KeyValueStore from an Android Context: each get fetches the Context from its provider
 * and calls LoggingModule.keyValueStore with it.
 */
package com.quaneto.di.provider;

import android.content.Context;
import com.quaneto.app.di.component.LoggingModule;
import com.quaneto.storage.KeyValueStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The key-value store the token stores keep their values in.
 */
public final class KeyValueStoreFactory implements Factory<KeyValueStore> {
    /**
     * The store comes from a LoggingModule rather than an AppModule; keyValueStore is the only
     * method called on it.
     */
    private final LoggingModule module;
    /**
     * Consulted on every get call; the Context it returns is the only argument the module
     * receives.
     */
    private final Provider<Context> contextProvider;

    public KeyValueStoreFactory(LoggingModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static KeyValueStoreFactory create(LoggingModule module, Provider<Context> contextProvider) {
        return new KeyValueStoreFactory(module, contextProvider);
    }

    public static KeyValueStore proxyProvide(LoggingModule module, Context context) {
        // A null store from the module is turned into a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(module.keyValueStore(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public KeyValueStore get() {
        return proxyProvide(module, contextProvider.get());
    }
}
