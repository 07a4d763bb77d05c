package com.quaneto.search;

import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * Unmarks a favourite position. Call setName before executing, because the build step reads name
 * as it is at that moment.
 */
public class RemoveByNameCompletable extends CompletableUseCase {

    private final SearchApi service;
    private String name;

    RemoveByNameCompletable(ThreadExecutor threadExecutor, PostExecutionThread executionThread, SearchApi service) {
        super(threadExecutor, executionThread);
        this.service = service;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected io.reactivex.Completable buildUseCaseCompletable() {
        return service.unfavoritePosition(name);
    }

}
