/*
 * Builds ReaderRepository instances for Dagger from two providers; get asks each provider for a
 * factory on every call and passes both to newInstance, so every get returns a new repository.
 */
package com.quaneto.app.feature.offer.repository;

import com.quaneto.offer.model.OfferGroupsFactory;
import com.quaneto.tabs.model.TabItemFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReaderRepositoryFactory implements Factory<ReaderRepository> {
    private final Provider<TabItemFactory> tabItemFactoryProvider;
    private final Provider<OfferGroupsFactory> offerGroupsFactoryProvider;

    public ReaderRepositoryFactory(Provider<TabItemFactory> tabItemFactoryProvider,
            Provider<OfferGroupsFactory> offerGroupsFactoryProvider) {
        this.tabItemFactoryProvider = tabItemFactoryProvider;
        this.offerGroupsFactoryProvider = offerGroupsFactoryProvider;
    }

    public static ReaderRepositoryFactory create(Provider<TabItemFactory> tabItemFactoryProvider,
            Provider<OfferGroupsFactory> offerGroupsFactoryProvider) {
        return new ReaderRepositoryFactory(tabItemFactoryProvider, offerGroupsFactoryProvider);
    }

    /**
     * Direct construction path for generated code that already holds both factories, skipping the
     * providers.
     */
    public static ReaderRepository newInstance(TabItemFactory tabItemFactory, OfferGroupsFactory offerGroupsFactory) {
        return new ReaderRepository(tabItemFactory, offerGroupsFactory);
    }

    @Override
    public ReaderRepository get() {
        // Nothing is cached here; whether the two factories are shared between repositories
        // depends on the providers passed to create.
        return newInstance(tabItemFactoryProvider.get(), offerGroupsFactoryProvider.get());
    }
}
