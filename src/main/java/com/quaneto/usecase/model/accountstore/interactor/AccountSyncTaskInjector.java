/*
 * Dagger members injector that fills the two package-private fields of an existing
 * AccountSyncTask. The static methods assign one field each and are also called by
 * AccountSyncTaskProvider; injectMembers pulls one value from each provider per call.
 */
package com.quaneto.usecase.model.accountstore.interactor;

import com.quaneto.language.loader.CurrentLanguageLoader;
import com.quaneto.usecase.model.accountstore.AccountStore;

import dagger.MembersInjector;

public final class AccountSyncTaskInjector implements MembersInjector<AccountSyncTask> {
    public static void injectStore(AccountSyncTask instance, AccountStore store) {
        instance.store = store;
    }

    public static void injectScheduler(AccountSyncTask instance, CurrentLanguageLoader scheduler) {
        instance.scheduler = scheduler;
    }

    private final javax.inject.Provider<AccountStore> storeProvider;

    private final javax.inject.Provider<CurrentLanguageLoader> schedulerProvider;

    public AccountSyncTaskInjector(javax.inject.Provider<AccountStore> storeProvider, javax.inject.Provider<CurrentLanguageLoader> schedulerProvider) {
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void injectMembers(AccountSyncTask instance) {
        // Each call asks the providers again, so whether instances are shared depends on how they
        // are scoped.
        injectStore(instance, storeProvider.get());
        injectScheduler(instance, schedulerProvider.get());
    }
}
