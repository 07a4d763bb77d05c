package com.quaneto.search;

import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * Unmarks a favourite position. Call setPositionId before executing, because the build step reads
 * positionId as it is at that moment.
 */
public class RemoveByNameCompletable extends CompletableUseCase {

    private final SearchApi service;
    private String positionId;

    RemoveByNameCompletable(ThreadExecutor threadExecutor, PostExecutionThread executionThread, SearchApi service) {
        super(threadExecutor, executionThread);
        this.service = service;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    @Override
    protected io.reactivex.Completable buildUseCaseCompletable() {
        return service.unfavoritePosition(positionId);
    }

}
