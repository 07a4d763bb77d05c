package com.quaneto.events.calls;

import com.quaneto.events.EventApi;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches one page of a user's events as raw JSON. Every setting stays until it is set again, so
 * one loader serves all pages and sections.
 */
public class EventIdLoader {

    private final EventApi eventApi;

    private final ThreadExecutor threadExecutor;

    private final PostExecutionThread postExecutionThread;

    private String query;

    private Boolean openOnly;

    private Boolean featuredOnly;

    private int offset;

    private int limit;

    private String city;

    private String region;

    public EventIdLoader(EventApi eventApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.eventApi = eventApi;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * The id of the user whose events are listed.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Sent as the attending flag (null: attending or not).
     */
    public void setOpenOnly(Boolean openOnly) {
        this.openOnly = openOnly;
    }

    /**
     * Sent as the upcoming flag (null: upcoming or past).
     */
    public void setFeaturedOnly(Boolean featuredOnly) {
        this.featuredOnly = featuredOnly;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * The search text, sent as the event name filter.
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The organization the events belong to.
     */
    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Not yet subscribed: runs on the thread executor and delivers on the post-execution thread
     * once the caller subscribes.
     */
    public Single<String> execute() {
        return eventApi.fetchFilteredEventIds(query, null, null, offset, limit, featuredOnly, openOnly, city, region)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }
}
