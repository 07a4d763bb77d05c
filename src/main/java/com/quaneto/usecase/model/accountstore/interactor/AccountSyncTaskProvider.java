package com.quaneto.usecase.model.accountstore.interactor;

import com.quaneto.language.loader.CurrentLanguageLoader;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

import h.a.a_2;

/**
 * Builds a new AccountSyncTask on every get(), passing the constructor arguments first and then
 * setting the two injected fields.
 */
public final class AccountSyncTaskProvider implements b_2<AccountSyncTask> {
    private final a_2<ThreadExecutor> contextProvider;

    private final a_2<PostExecutionThread> storeProvider;

    private final a_2<AccountStore> settingsProvider;

    private final a_2<CurrentLanguageLoader> schedulerProvider;

    /**
     * storeProvider supplies the PostExecutionThread and settingsProvider the AccountStore; the
     * names do not match the types they carry.
     */
    public AccountSyncTaskProvider(a_2<ThreadExecutor> contextProvider, a_2<PostExecutionThread> storeProvider, a_2<AccountStore> settingsProvider, a_2<CurrentLanguageLoader> schedulerProvider) {


        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static AccountSyncTaskProvider create(a_2<ThreadExecutor> contextProvider, a_2<PostExecutionThread> storeProvider, a_2<AccountStore> settingsProvider, a_2<CurrentLanguageLoader> schedulerProvider) {
        return new AccountSyncTaskProvider(contextProvider, storeProvider, settingsProvider, schedulerProvider);
    }

    public static AccountSyncTask newInstance(a_2<ThreadExecutor> contextProvider, a_2<PostExecutionThread> storeProvider, a_2<AccountStore> settingsProvider, a_2<CurrentLanguageLoader> schedulerProvider) {
        AccountSyncTask instance = new AccountSyncTask(contextProvider.get(), storeProvider.get());
        // Both injections must run before the task is built, since buildUseCaseSingle dereferences
        // store and scheduler.
        AccountSyncTaskInjector.injectStore(instance, settingsProvider.get());
        AccountSyncTaskInjector.injectScheduler(instance, schedulerProvider.get());
        return instance;
    }

    @Override
    public AccountSyncTask get() {
        return newInstance(contextProvider, storeProvider, settingsProvider, schedulerProvider);
    }
}
