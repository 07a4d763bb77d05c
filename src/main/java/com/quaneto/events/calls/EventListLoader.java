package com.quaneto.events.calls;

import com.quaneto.core.model.event.Event;
import com.quaneto.events.EventApi;
import com.quaneto.events.EventPeriod;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

import java.util.List;

/**
 * Loads one page of the user's events, with no date range or period filter.
 */
public class EventListLoader extends SingleUseCase<List<Event>> {

    private final EventApi eventApi;

    private int offset;

    private int limit;

    private String query;

    public EventListLoader(EventApi eventApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.eventApi = eventApi;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * The query is the id of the user whose events are loaded.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    protected Single<List<Event>> buildUseCaseSingle() {
        return eventApi.fetchEvents(query, null, null, EventPeriod.UNKNOWN, offset, limit);
    }
}
