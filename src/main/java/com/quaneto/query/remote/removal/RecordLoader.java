package com.quaneto.query.remote.removal;

import com.quaneto.i.removal.ItemRemover;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

public class RecordLoader extends CompletableUseCase {
    ItemRemover service;
    private String name, type;

    public RecordLoader(ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        // name and type are read only when the completable is built, so setParams must run first;
        // entityId is sent as the name.
        return service.delete(name, type);
    }

    public void setParams(String entityId, String type) {
        this.name = entityId;
        this.type = type;
    }
}
