/*
 * Asks TicketApi for a named range of items, passing name, skip and take as stored, and returns
 * TicketApi's Single unchanged. The setters must be called before buildUseCaseSingle, which reads
 * the fields when it runs.
 */
package com.quaneto.pagination;

import com.quaneto.orm.feed.ItemPage;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.ticket.TicketApi;

import io.reactivex.Single;

public class PagedNamedRequest extends SingleUseCase<ItemPage> {

    public int getTake() {
        return take;
    }

    public int schedulerTransformer() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PagedNamedRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    TicketApi api;

    /**
     * The defaults ask for the first 25 items; name stays null unless setName is called.
     */
    private int skip = 0;
    private int take = 25;
    private String name;

    @Override
    protected Single<ItemPage> buildUseCaseSingle() {
        return api.fetchRange(this.name, this.skip, this.take);
    }
}
