package com.quaneto.recommendations;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Each call returns a new request whose api stays null until injectApi runs.
 */
public final class RecommendationsSearchRequestFactory implements b_2<RecommendationsSearchRequest> {
    public static RecommendationsSearchRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new RecommendationsSearchRequest(threadExecutor, postExecutionThread);
    }
}
