/*
 * Use case that loads one page of events for a user from the EventRepository as a List of Event.
 * Callers set user id, skip and take with chained setters, each returning this, before the base
 * UseCase builds the Single. Take has to be given a nonzero value first.
 */
package com.quaneto.usecase.feature.event.interactor;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.usecase.UseCase;
import com.quaneto.events.Event;
import com.quaneto.events.EventPeriod;
import com.quaneto.events.EventRepository;

import io.reactivex.Single;

import java.util.List;

import org.joda.time.DateTime;

public class GetEvents extends UseCase<List<Event>> {
    private String userId;
    private DateTime from;
    private DateTime to;
    private EventPeriod period;
    private int skip = 0;
    private int take = 0;
    private final EventRepository repository;

    public GetEvents(EventRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public GetEvents setSkip(int skip) {
        this.skip = skip;
        return this;
    }

    public GetEvents setTake(int take) {
        this.take = take;
        return this;
    }

    public GetEvents setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    protected Single<List<Event>> buildUseCaseObservable() {
        int currentTake = take;
        // The check throws while the Single is being built, not as an error inside it, and a
        // negative take passes. Example: setSkip(20).setTake(10) forwards skip 20 and take 10.
        if (currentTake == 0) {
            throw new RuntimeException("take must be not zero");
        }
        return repository.getEvents(userId, from, to, period, skip, currentTake);
    }
}
