/*
 * Use case that loads one history item by the id stored with setItemId.
 */
package com.quaneto.k.z.history.request;

import com.quaneto.k.z.history.HistoryApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

public class HistoryItemRequest<T> extends SingleUseCase<T> {
    private final HistoryApi api;
    private String itemId;

    public HistoryItemRequest(HistoryApi api, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.api = api;
    }

    public HistoryItemRequest setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    @Override
    public Single<T> buildUseCaseSingle() {
        // The id is read at build time, so setting it again before a later run fetches a different
        // item; if it was never set, null is passed.
        return api.getHistoryItem(itemId);
    }
}
