/*
 * Use case that fetches one page of a user's bought-orders history, using the same
 * configure-then-build flow as the donations request.
 */
package com.quaneto.k.z.history.request;

import com.quaneto.k.z.history.HistoryApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

public class OrdersBoughtRequest<T> extends SingleUseCase<T> {
    private final HistoryApi api;
    private String userId;
    private String fromDate;
    private String toDate;
    private String filter;

    public OrdersBoughtRequest(HistoryApi api, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.api = api;
    }

    public OrdersBoughtRequest configure(String userId, String fromDate, String toDate, String filter) {
        this.userId = userId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.filter = filter;
        return this;
    }

    @Override
    public Single<T> buildUseCaseSingle() {
        // Same as the donations page call except for the "orders/bought" value in the pagination
        // slot; toDate goes to the time argument.
        return api.getHistoryPage(userId, "orders/bought", fromDate, toDate, filter);
    }
}
