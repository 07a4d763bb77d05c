/*
 * Use case that runs a filtered event search through EventRepository.queryEvents and yields the
 * raw response String. Filters for free, online, category and location, plus paging, are set with
 * chained setters, each returning this. Every value is read only when the base UseCase builds the
 * Single. Object fields that were never set reach the repository as null.
 */
package com.quaneto.usecase.feature.event.interactor;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCase;
import com.quaneto.events.EventRepository;

import io.reactivex.Single;

import org.joda.time.DateTime;

public class QueryEvents extends UseCase<String> {
    private String userId;
    private DateTime from;
    private DateTime to;
    /**
     * Boolean wrappers rather than boolean, so a filter that was never set reaches the repository
     * as null instead of false.
     */
    private Boolean onlyFree;
    private Boolean onlyOnline;
    private String category;
    private String location;
    private int skip = 0;
    private int take = 0;
    private final EventRepository repository;

    public QueryEvents(EventRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public QueryEvents setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public QueryEvents setTake(int take) {
        this.take = take;
        return this;
    }

    public QueryEvents setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public QueryEvents setOnlyOnline(Boolean onlyOnline) {
        this.onlyOnline = onlyOnline;
        return this;
    }

    public QueryEvents setOnlyFree(Boolean onlyFree) {
        this.onlyFree = onlyFree;
        return this;
    }

    public QueryEvents setCategory(String category) {
        this.category = category;
        return this;
    }

    public QueryEvents setLocation(String location) {
        this.location = location;
        return this;
    }

    @Override
    protected Single<String> buildUseCaseObservable() {
        int currentTake = take;
        // A take of 0, the default, throws a RuntimeException while building, so setTake must be
        // called first. Skip and take are passed before the filters, not in field order.
        if (currentTake == 0) {
            throw new RuntimeException("take must be not zero");
        }
        return repository.queryEvents(userId, from, to, skip, currentTake, onlyFree, onlyOnline, category, location);
    }
}
