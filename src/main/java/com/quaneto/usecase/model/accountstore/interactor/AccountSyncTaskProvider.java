/*
 * Dagger factory for AccountSyncTask that keeps four providers and builds a new task on each
 * get(). Field names are offset from their types: storeProvider supplies the PostExecutionThread
 * and settingsProvider the AccountStore. newInstance constructs the task with the executor and
 * post-execution thread, then fills store and scheduler through the injector's static methods, so
 * a task from this factory is ready to build.
 */
package com.quaneto.usecase.model.accountstore.interactor;

import com.quaneto.language.loader.CurrentLanguageLoader;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSyncTaskProvider implements Factory<AccountSyncTask> {
    private final Provider<ThreadExecutor> contextProvider;

    private final Provider<PostExecutionThread> storeProvider;

    private final Provider<AccountStore> settingsProvider;

    private final Provider<CurrentLanguageLoader> schedulerProvider;

    public AccountSyncTaskProvider(Provider<ThreadExecutor> contextProvider, Provider<PostExecutionThread> storeProvider, Provider<AccountStore> settingsProvider, Provider<CurrentLanguageLoader> schedulerProvider) {


        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.settingsProvider = settingsProvider;
        this.schedulerProvider = schedulerProvider;
    }

    public static AccountSyncTaskProvider create(Provider<ThreadExecutor> contextProvider, Provider<PostExecutionThread> storeProvider, Provider<AccountStore> settingsProvider, Provider<CurrentLanguageLoader> schedulerProvider) {
        return new AccountSyncTaskProvider(contextProvider, storeProvider, settingsProvider, schedulerProvider);
    }

    public static AccountSyncTask newInstance(Provider<ThreadExecutor> contextProvider, Provider<PostExecutionThread> storeProvider, Provider<AccountStore> settingsProvider, Provider<CurrentLanguageLoader> schedulerProvider) {
        // The constructor is protected and is reachable here because this factory sits in the same
        // package.
        AccountSyncTask instance = new AccountSyncTask(contextProvider.get(), storeProvider.get());
        AccountSyncTaskInjector.injectStore(instance, settingsProvider.get());
        AccountSyncTaskInjector.injectScheduler(instance, schedulerProvider.get());
        return instance;
    }

    @Override
    public AccountSyncTask get() {
        // Passes the providers themselves, so each get() draws fresh values from all four.
        return newInstance(contextProvider, storeProvider, settingsProvider, schedulerProvider);
    }
}
