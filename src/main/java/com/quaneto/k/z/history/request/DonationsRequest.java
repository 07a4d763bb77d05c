/*
 * Use case that fetches one page of a user's donation history. configure stores the user, date
 * range and filter that the next build passes to the API.
 */
package com.quaneto.k.z.history.request;

import com.quaneto.k.z.history.HistoryApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

public class DonationsRequest<T> extends SingleUseCase<T> {
    private final HistoryApi api;
    private String userId;
    private String fromDate;
    private String toDate;
    private String filter;

    public DonationsRequest(HistoryApi api, ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
        this.api = api;
    }

    public DonationsRequest configure(String userId, String fromDate, String toDate, String filter) {
        this.userId = userId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.filter = filter;
        return this;
    }

    @Override
    public Single<T> buildUseCaseSingle() {
        // The user id fills the API's query argument and "donations" fills its pagination
        // argument. fromDate goes in as date and toDate as time.
        return api.getHistoryPage(userId, "donations", fromDate, toDate, filter);
    }
}
