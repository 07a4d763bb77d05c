/*
 * Use case that asks the history API for a count keyed by the user id set through setUserId.
 */
package com.quaneto.k.z.history.request;

import com.quaneto.k.z.history.HistoryApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

public class HistoryCountRequest<T> extends SingleUseCase<T> {
    private final HistoryApi api;
    private String userId;

    public HistoryCountRequest(HistoryApi api, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.api = api;
    }

    public HistoryCountRequest setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public Single<T> buildUseCaseSingle() {
        // The user id is passed as the query argument; if setUserId was never called, null is
        // passed.
        return api.getHistoryCount(userId);
    }
}
