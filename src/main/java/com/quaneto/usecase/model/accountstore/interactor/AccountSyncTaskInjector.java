package com.quaneto.usecase.model.accountstore.interactor;

import com.quaneto.language.loader.CurrentLanguageLoader;
import com.quaneto.usecase.model.accountstore.AccountStore;

import e.b_2;

/**
 * Sets the package-private fields of AccountSyncTask directly; nothing is checked, so a null is
 * stored as given.
 */
public final class AccountSyncTaskInjector implements b_2<AccountSyncTask> {
    public static void injectStore(AccountSyncTask instance, AccountStore store) {
        instance.store = store;
    }

    public static void injectScheduler(AccountSyncTask instance, CurrentLanguageLoader scheduler) {
        instance.scheduler = scheduler;
    }

}
