/*
 * Supplies a LocalContactSource by calling localContactSource on a ServiceConfigurator each time
 * get runs; there are no other inputs.
 */
package com.quaneto.di.provider;

import com.quaneto.contacts.loader.LocalContactSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The local contact source the root module carries.
 */
public final class LocalContactSourceFactory implements Factory<LocalContactSource> {
    /**
     * The ServiceConfigurator passed in at construction; every get call reads from this same
     * object.
     */
    private final ServiceConfigurator module;

    public LocalContactSourceFactory(ServiceConfigurator module) {
        this.module = module;
    }

    public static LocalContactSourceFactory create(ServiceConfigurator module) {
        return new LocalContactSourceFactory(module);
    }

    public static LocalContactSource proxyProvide(ServiceConfigurator module) {
        // Throws a NullPointerException with the message below if localContactSource returns null.
        return Preconditions.checkNotNull(module.localContactSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LocalContactSource get() {
        return proxyProvide(module);
    }
}
