/*
 * Use case whose Single waits for the value from scheduler.getSingle(), removes the token matching
 * that value's tag from the store, and emits true. Both fields are package-private and must be
 * set, by AccountSyncTaskInjector or AccountSyncTaskProvider, before the Single is built.
 */
package com.quaneto.usecase.model.accountstore.interactor;

import com.quaneto.language.loader.CurrentLanguageLoader;
import com.quaneto.usecase.model.accountstore.AccountStore;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

public class AccountSyncTask extends SingleUseCase<Boolean> {

    AccountStore store;
    CurrentLanguageLoader scheduler;

    protected AccountSyncTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<Boolean> buildUseCaseSingle() {
        return scheduler
                .getSingle()
                .map((store) -> {
                    // The lambda parameter shadows the field, so this.store is needed to reach the
                    // AccountStore.
                    this.store.removeToken(store.getTag());
                    return true;
                });
    }
}
