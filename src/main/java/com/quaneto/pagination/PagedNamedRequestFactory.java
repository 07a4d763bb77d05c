package com.quaneto.pagination;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Each call returns a new request whose api stays null until injectApi runs.
 */
public final class PagedNamedRequestFactory implements b_2<PagedNamedRequest> {
    public static PagedNamedRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new PagedNamedRequest(threadExecutor, postExecutionThread);
    }
}
