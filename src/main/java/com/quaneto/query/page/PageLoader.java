/*
 * Fetches one page of event ids for a query and type from EventApi and parses the JSON reply into
 * a UserPage. The setters return this so calls can be chained, for example
 * setSkip(20).setTake(10), and they must run before the use case is built.
 */
package com.quaneto.query.page;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.event.api.UserPage;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.events.EventApi;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

@Instrumented
public class PageLoader extends SingleUseCase<UserPage> {

    private final EventApi service;
    private String query, type;
    /**
     * Both start at 0; skip may stay 0, but take has to be set to something else.
     */
    private int skip = 0, take = 0;

    public PageLoader(EventApi service, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.service = service;
    }

    public PageLoader setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public PageLoader setTake(int take) {
        this.take = take;
        return this;
    }

    public PageLoader setQuery(String query) {
        this.query = query;
        return this;
    }

    public PageLoader setType(String type) {
        this.type = type;
        return this;
    }


    @Override
    protected Single<UserPage> buildUseCaseSingle() {
        // Because take starts at 0, a missing setTake call fails here when the single is built,
        // before any request is made.
        if (take == 0) {
            throw new RuntimeException("take must not be zero");
        }
        Single<UserPage> userPageSingle = service.fetchEventIdsPage(query, skip, take, type).map(json -> {
            return JsonUtils.gson.fromJson(json, UserPage.class);
        });
        return userPageSingle;
    }
}
