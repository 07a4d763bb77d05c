package com.quaneto.recommendations;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Each call returns a new request whose api stays null until injectApi runs.
 */
public final class RecommendedItemsRequestFactory implements b_2<RecommendedItemsRequest> {
    public static RecommendedItemsRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new RecommendedItemsRequest(threadExecutor, postExecutionThread);
    }
}
