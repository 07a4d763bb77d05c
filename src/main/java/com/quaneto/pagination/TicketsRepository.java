/*
 * Fetches one GameSummaryResponse page from TicketApi using a stored offset and limit, and returns
 * TicketApi's Single as is.
 */
package com.quaneto.pagination;

import com.quaneto.orm.feed.GameSummaryResponse;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.ticket.TicketApi;

import io.reactivex.Single;

public class TicketsRepository extends SingleUseCase<GameSummaryResponse> {

    TicketApi api;

    /**
     * The defaults request the first 25 items; the setters must be called before
     * buildUseCaseSingle, which reads both values when it runs.
     */
    private int offset = 0;
    private int limit = 25;

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public TicketsRepository(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<GameSummaryResponse> buildUseCaseSingle() {
        return api.fetchPage(this.offset, this.limit);
    }
}
