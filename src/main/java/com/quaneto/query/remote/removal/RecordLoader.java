/*
 * Asks the injected ItemRemover to delete one item, identified by a type and an entity id, and
 * gives back the result as a Completable with no value.
 */
package com.quaneto.query.remote.removal;

import com.quaneto.i.removal.ItemRemover;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

public class RecordLoader extends CompletableUseCase {
    /**
     * Package-private so RecordLoaderInjector can set it; it stays null until then.
     */
    ItemRemover service;
    private String type, entityId;

    public RecordLoader(ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // type and entityId are read only when the completable is built, so setParams must run
        // first.
        return service.delete(type, entityId);
    }

    public void setParams(String type, String entityId) {
        this.type = type;
        this.entityId = entityId;
    }
}
