/*
 * Supplies the AccountStore binding. get() takes an AccountStoreImpl from its provider and passes
 * it through proxyProvide to AppModule.bindAccountStore, whose result is returned as the
 * AccountStore.
 */
package com.quaneto.di.provider;

import com.quaneto.j.AccountStoreImpl;
import com.quaneto.usecase.model.accountstore.AccountStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the application's account store.
 */
public final class AccountStoreFactory implements Factory<AccountStore> {
    private final AppModule module;
    private final Provider<AccountStoreImpl> accountStoreProvider;

    public AccountStoreFactory(AppModule module, Provider<AccountStoreImpl> accountStoreProvider) {
        this.module = module;
        this.accountStoreProvider = accountStoreProvider;
    }

    public static AccountStoreFactory create(AppModule module, Provider<AccountStoreImpl> accountStoreProvider) {
        return new AccountStoreFactory(module, accountStoreProvider);
    }

    public static AccountStore proxyProvide(AppModule module, AccountStoreImpl accountStore) {
        // A null from bindAccountStore makes checkNotNull throw a NullPointerException with this
        // message instead of handing null on to the caller.
        return Preconditions.checkNotNull(module.bindAccountStore(accountStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountStore get() {
        // The provider is asked again on every call; this class keeps no result.
        return proxyProvide(module, accountStoreProvider.get());
    }
}
