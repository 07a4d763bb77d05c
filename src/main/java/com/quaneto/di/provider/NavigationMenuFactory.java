/*
 * Supplies the NavigationMenu by calling navigationMenu on a ConfigSource each time get runs, with
 * no further inputs.
 */
package com.quaneto.di.provider;

import com.quaneto.navigation.NavigationMenu;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The navigation menu the application declares.
 */
public final class NavigationMenuFactory implements Factory<NavigationMenu> {
    /**
     * A ConfigSource used as the module; navigationMenu is the only method this factory calls on
     * it.
     */
    private final ConfigSource module;

    public NavigationMenuFactory(ConfigSource module) {
        this.module = module;
    }

    public static NavigationMenuFactory create(ConfigSource module) {
        return new NavigationMenuFactory(module);
    }

    public static NavigationMenu proxyProvide(ConfigSource module) {
        // Rejects a null menu with a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(module.navigationMenu(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public NavigationMenu get() {
        return proxyProvide(module);
    }
}
