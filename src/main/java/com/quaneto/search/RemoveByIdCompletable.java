package com.quaneto.search;

import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * Marks a position as a favourite. Call setItemId before executing, because the build step reads
 * itemId as it is at that moment.
 */
public class RemoveByIdCompletable extends CompletableUseCase {

    private final SearchApi service;
    private String itemId;

    RemoveByIdCompletable(ThreadExecutor threadExecutor, PostExecutionThread executionThread, SearchApi service) {
        super(threadExecutor, executionThread);
        this.service = service;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    @Override
    protected io.reactivex.Completable buildUseCaseCompletable() {
        return service.favoritePosition(itemId);
    }

}
