package com.quaneto.pagination;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Each call returns a new repository whose api stays null until injectApi runs.
 */
public final class PaginatedListRequestFactory implements b_2<TicketsRepository> {
    public static TicketsRepository create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new TicketsRepository(threadExecutor, postExecutionThread);
    }
}
