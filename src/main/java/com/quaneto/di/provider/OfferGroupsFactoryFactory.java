/*
 * Supplies an OfferGroupsFactory by calling offerGroupsFactory on a ConfigSource for each get. The
 * provided type is itself named OfferGroupsFactory, so this is a factory for a factory.
 */
package com.quaneto.di.provider;

import com.quaneto.offer.model.OfferGroupsFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The offer groups factory the application declares.
 */
public final class OfferGroupsFactoryFactory implements Factory<OfferGroupsFactory> {
    /**
     * The ConfigSource read by every get call.
     */
    private final ConfigSource module;

    public OfferGroupsFactoryFactory(ConfigSource module) {
        this.module = module;
    }

    public static OfferGroupsFactoryFactory create(ConfigSource module) {
        return new OfferGroupsFactoryFactory(module);
    }

    public static OfferGroupsFactory proxyProvide(ConfigSource module) {
        // A null offerGroupsFactory result throws a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.offerGroupsFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OfferGroupsFactory get() {
        return proxyProvide(module);
    }
}
