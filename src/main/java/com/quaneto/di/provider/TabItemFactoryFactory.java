/*
 * Dagger factory for TabItemFactory with no injected dependencies: get() asks
 * ConfigSource.tabItemFactory() and rejects null.
 */
package com.quaneto.di.provider;

import com.quaneto.tabs.model.TabItemFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The tab item factory the application declares.
 */
public final class TabItemFactoryFactory implements Factory<TabItemFactory> {
    /**
     * The only state here; a ConfigSource rather than the AppModule the neighbouring factories
     * use.
     */
    private final ConfigSource module;

    public TabItemFactoryFactory(ConfigSource module) {
        this.module = module;
    }

    public static TabItemFactoryFactory create(ConfigSource module) {
        return new TabItemFactoryFactory(module);
    }

    public static TabItemFactory proxyProvide(ConfigSource module) {
        return Preconditions.checkNotNull(module.tabItemFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TabItemFactory get() {
        // Calls into the module on every invocation, so reuse of one TabItemFactory is up to
        // ConfigSource.
        return proxyProvide(module);
    }
}
