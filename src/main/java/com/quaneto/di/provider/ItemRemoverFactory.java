/*
 * Exposes an ItemRemoverImpl as the ItemRemover interface: get pulls the implementation from its
 * provider and routes it through AppModule.bindItemRemover.
 */
package com.quaneto.di.provider;

import com.quaneto.i.removal.ItemRemover;
import com.quaneto.i.removal.ItemRemoverImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the item remover implementation.
 */
public final class ItemRemoverFactory implements Factory<ItemRemover> {
    private final AppModule module;
    /**
     * Typed to the concrete ItemRemoverImpl, while get returns the ItemRemover interface that
     * bindItemRemover yields.
     */
    private final Provider<ItemRemoverImpl> itemRemoverProvider;

    public ItemRemoverFactory(AppModule module, Provider<ItemRemoverImpl> itemRemoverProvider) {
        this.module = module;
        this.itemRemoverProvider = itemRemoverProvider;
    }

    public static ItemRemoverFactory create(AppModule module, Provider<ItemRemoverImpl> itemRemoverProvider) {
        return new ItemRemoverFactory(module, itemRemoverProvider);
    }

    public static ItemRemover proxyProvide(AppModule module, ItemRemoverImpl itemRemover) {
        // Whatever bindItemRemover returns is passed through unchanged unless it is null. In that
        // case checkNotNull throws a NullPointerException with the message below.
        return Preconditions.checkNotNull(module.bindItemRemover(itemRemover),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ItemRemover get() {
        return proxyProvide(module, itemRemoverProvider.get());
    }
}
